/*
 * Registers the device by subscribing to the onepush topic for this package and then sending the
 * default device attributes, both without a result callback.
 */
package com.yahoo.platform.mobile.crt.service.push;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class RegisterDeviceTask extends Task {
    final PushServiceBase owner;

    RegisterDeviceTask(PushServiceBase owner, DomainObject target, Object... args) {
        super(target, args);
        this.owner = owner;
    }

    @Override
    public void execute() {
        String pkg = owner.context.getPackageName();
        owner.pushClient.subscribe(new TopicSubscription("onepush", pkg), null, null);
        owner.pushClient.setAttributes(DefaultAttributes.buildDefaultAttributes(owner.context), null);
    }
}

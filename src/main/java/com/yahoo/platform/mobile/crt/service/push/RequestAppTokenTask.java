/*
 * Sends caller-supplied attributes to the push client with the caller's callback, after
 * DefaultAttributes removes its reserved keys from the map.
 */
package com.yahoo.platform.mobile.crt.service.push;

import java.util.Map;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class RequestAppTokenTask extends Task {
    final PushServiceBase owner;
    final Map extras;
    final ResultListener callback;

    RequestAppTokenTask(PushServiceBase owner, DomainObject target, Object[] args, Map extras, ResultListener callback) {
        super(target, args);
        this.owner = owner;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void execute() {
        DefaultAttributes.removeReservedKeys(extras);
        owner.pushClient.setAttributes(extras, callback);
    }
}

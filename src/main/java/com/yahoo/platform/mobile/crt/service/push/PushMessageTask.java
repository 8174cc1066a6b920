/*
 * A dispatch Task that carries one push bundle and its wake lock ID. When executed, it hands both
 * to the GcmPushImpl dispatcher, so the dispatcher can release the lock once processing finishes.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.os.Bundle;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class PushMessageTask extends Task {
    final GcmPushImpl pushImpl;
    final Bundle bundle;
    final int wakeLockId;

    PushMessageTask(GcmPushImpl pushImpl, DomainObject dObject, Object[] params,
        Bundle bundle, int wakeLockId) {
        super(dObject, params);

        this.pushImpl = pushImpl;
        this.bundle = bundle;
        this.wakeLockId = wakeLockId;
    }

    @Override
    public void execute() {
        pushImpl.dispatcher.onNotification(bundle, wakeLockId);
    }
}

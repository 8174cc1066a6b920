package com.yahoo.platform.mobile.crt.service.push;

import android.os.Bundle;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

/**
 * Hands a notification bundle to the dispatcher. wakeLockId is the wake-lock id from onBroadcast,
 * and onNotification then takes over releasing it.
 */
class NotificationTask extends Task {
    final PushAgentImpl agent;
    final Bundle bundle;
    final int wakeLockId;

    NotificationTask(PushAgentImpl agent, DomainObject target, Object[] args, Bundle bundle, int wakeLockId) {
        super(target, args);

        this.agent = agent;
        this.bundle = bundle;
        this.wakeLockId = wakeLockId;
    }

    @Override
    public void execute() {
        agent.dispatcher.onNotification(bundle, wakeLockId);
    }
}

/*
 * Removes every registration of one listener from the dispatcher, under all subscriptions and
 * loopers; the removed count that call returns is discarded.
 */
package com.yahoo.platform.mobile.crt.service.push;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class UnwatchNotificationsTask extends Task {
    final PushServiceBase owner;
    final MessageListener listener;

    UnwatchNotificationsTask(PushServiceBase owner, DomainObject target, Object[] args, MessageListener listener) {
        super(target, args);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void execute() {
        owner.dispatcher.stopWatchNotifications(listener);
    }
}

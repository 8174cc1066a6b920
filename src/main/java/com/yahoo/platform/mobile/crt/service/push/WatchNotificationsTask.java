/*
 * Registers a listener with the dispatcher. Only a null topics list takes effect, adding a global
 * watcher; a non-null list just logs a warning, and the false result is discarded.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.os.Looper;

import java.util.List;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class WatchNotificationsTask extends Task {
    final PushServiceBase owner;
    final List topics;
    final MessageListener callback;
    final Looper looper;

    WatchNotificationsTask(PushServiceBase owner, DomainObject target, Object[] args, List topics, MessageListener callback, Looper looper) {
        super(target, args);
        this.owner = owner;
        this.topics = topics;
        this.callback = callback;
        this.looper = looper;
    }

    @Override
    public void execute() {
        owner.dispatcher.watchNotifications(topics, callback, looper);
    }
}

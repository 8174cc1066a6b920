/*
 * Delivers one notification to one listener on that listener's looper. The task for the last entry
 * of the matched list also releases the wake lock taken for the notification.
 */
package com.yahoo.platform.mobile.crt.service.push;

import java.util.ArrayList;

import org.json.JSONObject;

import com.yahoo.platform.mobile.logging.Logger;

class NotificationCallbackTask implements Runnable {
    final NotificationDispatcher dispatcher;
    final CallbackEntry entry;
    final String topic;
    final String mid;
    final JSONObject info;
    final int index;
    final ArrayList callbacks;
    final int wakeLockId;

    NotificationCallbackTask(NotificationDispatcher dispatcher, CallbackEntry entry, String topic, String mid,
                             JSONObject info, int index, ArrayList callbacks, int wakeLockId) {
        this.dispatcher = dispatcher;
        this.entry = entry;
        this.topic = topic;
        this.mid = mid;
        this.info = info;
        this.index = index;
        this.callbacks = callbacks;
        this.wakeLockId = wakeLockId;
    }

    @Override
    public void run() {
        entry.listener.onMessage(topic, mid, info);

        // index is this entry's position in the list built for this notification, so with three
        // matched callbacks only the task with index 2 releases the lock.
        if (index == callbacks.size() - 1) {
            //the last callback has been invoked, so the wakelock can be released now.
            if (Logger.logLevel <= 3) {
                Logger.debug("PubImplBase", "invokeNotifCallback(), will invoke releaseWakeLock()");
            }

            WakeLockHelper.releaseWakeLock(wakeLockId);
        }
    }
}

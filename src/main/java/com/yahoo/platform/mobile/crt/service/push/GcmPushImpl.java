/*
 * Receives GCM push messages, drops any whose dedup ID is already in a persisted list of the ten
 * most recent IDs, and records new IDs before handing the message on. The constructor wires up a
 * parser as the dispatcher, a registration task as the push client and the saved ID list, then
 * registers. Each accepted message holds a wake lock and is posted as a PushMessageTask, which
 * later passes the extras and the lock ID to the dispatcher.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

import com.yahoo.platform.mobile.tracking.YwaLogger;
import com.yahoo.platform.mobile.logging.Logger;

public class GcmPushImpl extends PushServiceBase implements EventListener {
    GcmPushImpl(Context context, PushConfig config) {
        super(context, config);

        this.dispatcher = new GcmMessageParser(context);
        this.pushClient = new GcmRegistrationTask(context, config);
        // The ID list comes from preferences, so deduplication still works across process
        // restarts.
        this.recentIds = PushPreferences.getInstance(context).getNotificationIds();

        registerPush();
    }

    @Override
    public void handleMessage(String action, Bundle extras) {
        String notificationId = extras.getString("ONEPUSH_MSG_SDK_GCM_DEDUP_ID");

        // A message without a dedup ID is never treated as a duplicate. It is dispatched, but
        // nothing is cached for it.
        if (notificationId != null && recentIds.contains(notificationId)) {
            if (Logger.logLevel <= 5) {
                Logger.warn(LOG_TAG, "duplicated notification ID #" + notificationId);
            }

            YwaLogger.logDuplicateEvent(notificationId);
        } else {
            if (notificationId != null) {
                if (Logger.logLevel <= 3) {
                    Logger.debug(LOG_TAG, "normal notification ID #" + notificationId);
                }

                // The list is capped at ten, evicting the oldest first. For example, with ten IDs
                // cached, an eleventh removes the first and the size stays at ten.
                if (recentIds.size() == 10) {
                    recentIds.removeFirst();
                }

                recentIds.addLast(notificationId);
                // The whole list is persisted after every new ID, so the cache on disk matches
                // memory.
                PushPreferences.getInstance(context).saveNotificationIds(recentIds);

                if (Logger.logLevel <= 3) {
                    Logger.debug(LOG_TAG, "ID cache size is " + recentIds.size() + ", and ids are " + recentIds);
                }
            }

            dispatchNotification(extras);
        }
    }

    private void dispatchNotification(Bundle extras) {
        // The ID is 0 when the app lacks the wake lock permission. The task carries whatever ID
        // was issued so the dispatcher can release it afterwards.
        int wakeLockId = WakeLockHelper.acquireWakeLock(context, LOG_TAG);
        post(new PushMessageTask(this, this, new Object[0], extras, wakeLockId));
    }

    private static final String LOG_TAG = "GCMPushImpl";

    private final LinkedList<String> recentIds;
}

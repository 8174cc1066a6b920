package com.yahoo.platform.mobile.smartnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the alarm that SmartNotificationManager.scheduleAlarm sets: shows the notification
 * whose id the intent carries.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra("notificationID", -1);
        if (id > 0) {
            SmartNotificationManager.getInstance(context).triggerNotifications(id);
        }
    }
}

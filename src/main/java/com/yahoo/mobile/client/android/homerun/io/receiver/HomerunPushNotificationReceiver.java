/*
 * Adapts the shared push notification receiver to this app: it logs each broadcast it receives,
 * decides whether the app counts as visible, sends generic notifications to the stream activity
 * and turns vibration off.
 */
package com.yahoo.mobile.client.android.homerun.io.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.yahoo.doubleplay.comments.ForegroundTracker;
import com.yahoo.doubleplay.io.notification.PushNotificationReceiver;
import com.yahoo.mobile.client.android.homerun.activity.ATTStreamContentActivity;

public class HomerunPushNotificationReceiver extends PushNotificationReceiver {
    private static final String logTag = HomerunPushNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(logTag, "onReceive for HomerunPushNotificationReceiver");
        super.onReceive(context, intent);
    }

    @Override
    protected boolean isAppVisible() {
        // Below Ice Cream Sandwich the app is always treated as visible; from that level on,
        // ForegroundTracker decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || ForegroundTracker.isForeground();
    }

    @Override
    public void showGenericNotification(Context context, String title, String message, Intent intent) {
        // The intent passed in is ignored, so tapping a generic notification always opens
        // ATTStreamContentActivity.
        super.showGenericNotification(context, title, message,
                                      new Intent(context,
                                                 ATTStreamContentActivity.class));
    }

    @Override
    public boolean isVibrationEnabled() {
        return false;
    }
}

package com.yahoo.mobile.client.android.homerun.io.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.activity.ATTStreamContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomerunPushNotificationReceiverTest {

    @Test
    public void genericPushShowsANotificationThatOpensThePartnerStream() throws Exception {
        ShellHost.prepare();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.yahoo.doubleplay.notifications.ACTION_MARKETING_NOTIFICATION_RECEIVED")
                .setPackage(app.getPackageName())
                .putExtra("com.yahoo.doubleplay.notifications.KEY_MARKETING_MESSAGE_TITLE", "News")
                .putExtra("com.yahoo.doubleplay.notifications.KEY_MARKETING_MESSAGE_HEADLINE", "A new story"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ATTStreamContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, notification.vibrate == null ? 0 : notification.vibrate.length);
    }
}

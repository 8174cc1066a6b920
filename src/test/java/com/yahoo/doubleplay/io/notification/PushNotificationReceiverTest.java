package com.yahoo.doubleplay.io.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.activity.BreakingNewsActivity;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.platform.mobile.crt.service.push.MessagingSDKGCMReceiver;

import localserver.platform.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A breaking news push that reaches the app (GCM) while it is not on screen becomes a system
 * notification that opens the breaking news, unless breaking news is switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationReceiverTest {

    private static void push(Application app, String id, String headline) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("meta", "{\"mid\":\"m-" + id + "\",\"topic\":\"breaking_news\"}")
                .putExtra("BN", "{\"id\":\"" + id + "\"}").putExtra("alert-body", headline));
    }

    /** The app started with the push SDK's GCM receiver on; the system tray it posts to. */
    private static ShadowNotificationManager startWithPushReceiver(Application app) {
        StreamTestSupport.setUp();
        // the push SDK turns its GCM receiver on once the device registers with GCM
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, MessagingSDKGCMReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Lets a push that posts nothing run its course on the receiver's threads. */
    private static void idleTwoSeconds() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void aBreakingNewsPushBecomesASystemNotificationUnlessSwitchedOff() throws Exception {
        PushServer server = new PushServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            final ShadowNotificationManager tray = startWithPushReceiver(app);

            push(app, "b1", "Storm warning");
            StreamTestSupport.waitFor(() -> tray.size() == 1);
            assertEquals(1, tray.size());
            Notification notification = tray.getAllNotifications().get(0);
            assertEquals("Storm warning", shadowOf(notification).getContentText().toString());
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(BreakingNewsActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("b1", open.getStringExtra("key_uuid"));

            PrefsStore.getInstance().putBoolean("BreakingNewsEnabled", false);
            push(app, "b2", "Flood warning");
            idleTwoSeconds();
            assertEquals(1, tray.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBreakingNewsPushWithoutHeadlineKeepsTheEarlierNotification() throws Exception {
        PushServer server = new PushServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            final ShadowNotificationManager tray = startWithPushReceiver(app);

            push(app, "b1", "Storm warning");
            StreamTestSupport.waitFor(() -> tray.size() == 1);
            // a later push of the same topic that carries no headline
            app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                    .putExtra("meta", "{\"mid\":\"m-b2\",\"topic\":\"breaking_news\"}")
                    .putExtra("BN", "{\"id\":\"b2\"}"));
            idleTwoSeconds();
            Notification notification = tray.getAllNotifications().get(0);
            assertEquals("b1", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("key_uuid"));
        } finally {
            server.stop();
        }
    }
}

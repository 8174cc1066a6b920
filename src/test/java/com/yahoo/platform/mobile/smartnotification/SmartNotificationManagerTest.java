package com.yahoo.platform.mobile.smartnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.Callable;

/** A smart notification is stored, scheduled with its alarm, and shown when the alarm fires. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartNotificationManagerTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void notificationIsScheduledThenShownWhenItsAlarmFires() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long due = System.currentTimeMillis() + 60000;
        JSONObject payload = new JSONObject("{\"meta\":{\"mid\":\"m1\",\"smart\":\"" + due + "\"},"
                + "\"spsh\":{\"alert\":{\"body\":\"Kick-off in ten minutes\"}}}");
        assertTrue(SmartNotificationManager.isSmartNotification2(payload));

        SmartNotificationManager.getInstance(app).handleNotification(payload);
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(due, alarm.getTriggerAtMs());

        alarm.operation.send();
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Kick-off in ten minutes", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown.contentIntent);
    }
}

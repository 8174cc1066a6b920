package com.yahoo.platform.mobile.smartnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.yahoo.mobile.client.share.app.StartedApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;


/** A smart notification is stored, scheduled with its alarm, and shown when the alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class SmartNotificationManagerTest {

    /** The manager keeps the first application it is given; each test has its own. */
    @Before
    public void forgetEarlierApplication() {
        ReflectionHelpers.setStaticField(SmartNotificationManager.class, "instance", null);
    }
    @Test
    public void notificationIsScheduledThenShownWhenItsAlarmFires() throws Exception {
        StartedApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        long due = System.currentTimeMillis() + 60000;
        JSONObject payload = new JSONObject("{\"meta\":{\"mid\":\"m1\",\"smart\":\"" + due + "\"},"
                + "\"spsh\":{\"alert\":{\"body\":\"Kick-off in ten minutes\"}}}");
        assertTrue(SmartNotificationManager.isSmartNotification(payload));

        SmartNotificationManager.getInstance(app).handleNotification(payload);
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        idleUntil(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(due, alarm.getTriggerAtMs());

        alarm.operation.send();
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Kick-off in ten minutes", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown.contentIntent);
    }

    @Test
    public void earlierNotificationStaysShownWhenAnotherArrives() throws Exception {
        StartedApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] bodies = {"Kick-off in ten minutes", "Half-time score"};
        for (int i = 0; i < bodies.length; i++) {
            long due = System.currentTimeMillis() + 60000;
            SmartNotificationManager.getInstance(app).handleNotification(new JSONObject(
                    "{\"meta\":{\"mid\":\"m" + i + "\",\"smart\":\"" + due + "\"},"
                    + "\"spsh\":{\"alert\":{\"body\":\"" + bodies[i] + "\"}}}"));
            idleUntil(() -> alarms.peekNextScheduledAlarm() != null);
            alarms.getNextScheduledAlarm().operation.send();
            final String body = bodies[i];
            idleUntil(() -> shadowOf(nm).getAllNotifications().stream()
                    .anyMatch(n -> body.equals(n.extras.getString(Notification.EXTRA_TITLE))));
        }
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
    }
}

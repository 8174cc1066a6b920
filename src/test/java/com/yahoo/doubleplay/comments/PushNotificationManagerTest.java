package com.yahoo.doubleplay.comments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.yahoo.doubleplay.DoublePlayTestApp;
import com.yahoo.mobile.common.config.PrefsStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = DoublePlayTestApp.class)
public class PushNotificationManagerTest {

    @Test
    public void breakingNewsPushIsBroadcastUnlessSwitchedOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.getInstance().init(app);
        PushNotificationManager manager = PushNotificationManager.getInstance();
        manager.register(app, null, null, "homerun", "sender-1");
        PushMessageListener listener = new PushMessageListener(manager);
        JSONObject push = new JSONObject("{\"BN\":{\"id\":\"b1\"},\"alert-body\":\"Storm warning\"}");

        listener.onMessage("homerun", "breaking_news", push);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent intent = sent.get(0);
        assertEquals("com.yahoo.doubleplay.notifications.ACTION_BREAKING_NEWS_NOTIFICATION_RECEIVED", intent.getAction());
        assertEquals("b1", intent.getStringExtra("com.yahoo.doubleplay.notifications.KEY_BREAKING_NEWS_ID"));
        assertEquals("Storm warning", intent.getStringExtra("com.yahoo.doubleplay.notifications.KEY_BREAKING_NEWS_HEADLINE"));

        PrefsStore.getInstance().putBoolean("BreakingNewsEnabled", false);
        listener.onMessage("homerun", "breaking_news", push);
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}

package com.yahoo.platform.mobile.crt.service.push;

import static org.junit.Assert.assertEquals;
import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import localserver.platform.PushServer;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.activity.SidebarSettingsActivity;
import com.yahoo.mobile.client.android.yahoo.att.R;

import com.yahoo.mobile.client.share.app.StartedApp;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GCM push: the app's start registers with the push server and subscribes breaking news, which
 * its setting turns off; message receipt. The push client is a process-wide singleton, so
 * registration runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PushClientTest {
    private static PushServer server;
    private Application app;
    private PushEventListener push;
    private final List<String> seen = new CopyOnWriteArrayList<String>();

    /** Up before the app starts, which subscribes the topics that are on. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new PushServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startPush() throws Exception {
        StartedApp.settle();
        app = RuntimeEnvironment.getApplication();
        push = PushClientFactory.getInstance(app,
                new PushConfig(PushEnvironment.GCM_Product, "123456789", DeliveryMode.NONE, false, false));
    }

    private Map<String, String> subscription(String target) {
        for (Map<String, String> row : server.subscriptions) {
            if (target.equals(row.get("target_id"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void a_startSubscribesBreakingNewsOverGcmAndItsSettingRemovesIt() throws Exception {
        idleUntil(() -> subscription("breaking_news") != null && subscription(app.getPackageName()) != null);

        String token = subscription("breaking_news").get("channel_id");
        assertTrue(app.getSharedPreferences("gcm_registrations", Context.MODE_PRIVATE).getAll().containsValue(token));
        assertEquals("gcm", subscription("breaking_news").get("channel_type"));
        assertEquals("onepush", subscription(app.getPackageName()).get("producer_id"));
        idleUntil(() -> server.attributes.containsKey(token));

        ShellHost.prepare();
        ActivityController<SidebarSettingsActivity> settings = Robolectric.buildActivity(SidebarSettingsActivity.class).setup();
        settings.get().findViewById(R.id.settings_breaking_news_notifications).performClick();
        settings.pause();
        idleUntil(() -> subscription("breaking_news") == null);
    }

    @Test
    public void b_gcmMessageReachesTheListenersOfItsTopic() throws Exception {
        push.onWatchNotifications(null, (topic, mid, message) -> seen.add(topic + " "
                + message.optString("MSGSDK_META_MID") + " " + message.optJSONObject("alert").optString("body")));
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, MessagingSDKGCMReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("meta", new JSONObject().put("mid", "m-42").put("topic", "breaking").toString())
                .putExtra("alert", "{\"body\":\"Markets rally\"}")
                .putExtra("ONEPUSH_MSG_SDK_GCM_DEDUP_ID", "m-42");
        app.sendBroadcast(gcm);
        idleUntil(() -> seen.contains("breaking m-42 Markets rally"));
    }

    @Test
    public void c_gcmMessageGivesItsListenersTheMessageId() throws Exception {
        push.onWatchNotifications(null, (topic, mid, message) -> seen.add(topic + " " + mid));
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, MessagingSDKGCMReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("meta", new JSONObject().put("mid", "m-43").put("topic", "sports").toString())
                .putExtra("alert", "{\"body\":\"Final score\"}")
                .putExtra("ONEPUSH_MSG_SDK_GCM_DEDUP_ID", "m-43"));
        idleUntil(() -> !seen.isEmpty());
        assertEquals("[sports m-43]", seen.toString());
    }
}

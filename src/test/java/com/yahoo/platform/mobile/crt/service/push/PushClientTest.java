package com.yahoo.platform.mobile.crt.service.push;

import static org.junit.Assert.assertEquals;
import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;


import localserver.platform.PushServer;

import com.yahoo.mobile.client.share.app.StartedApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GCM push: registration with the push server, topic subscription, and message receipt. The push
 * client is a process-wide singleton, so registration runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PushClientTest {
    private PushServer server;
    private Application app;
    private PushEventListener push;
    private final List<String> seen = new CopyOnWriteArrayList<String>();

    @Before
    public void startPush() throws Exception {
        server = new PushServer();
        StartedApp.settle();
        app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add("token " + intent.getStringExtra("gcm_registration_id"));
            }
        }, new IntentFilter("com.yahoo.platform.mobile.messaging.GCM_REGISTRATION_RESULT"));
        push = PushClientFactory.getInstance(app,
                new PushConfig(Environment2.GCM_Product, "123456789", DeliveryMode.NONE, false, false));
    }

    @After
    public void stopServer() {
        server.stop();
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
    public void a_deviceRegistersWithGcmAndSubscribesAndUnsubscribesTopics() throws Exception {
        push.onWatch(new TopicSubscription("news", "breaking"), code -> seen.add("watch " + code));
        idleUntil(() -> seen.contains("watch " + ResultCode.ERR_OK) && subscription(app.getPackageName()) != null);

        String token = subscription("breaking").get("channel_id");
        assertTrue(seen.contains("token " + token));
        assertEquals("gcm", subscription("breaking").get("channel_type"));
        assertEquals("onepush", subscription(app.getPackageName()).get("producer_id"));
        idleUntil(() -> server.attributes.containsKey(token));
        push.onUnwatch(new TopicSubscription("news", "breaking"), code -> seen.add("unwatch " + code));
        idleUntil(() -> seen.contains("unwatch " + ResultCode.ERR_OK));
        assertEquals(null, subscription("breaking"));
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
}

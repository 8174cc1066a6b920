package com.yahoo.uda.yi13n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.yahoo.platform.mobile.MainLooper.idleUntil;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.yahoo.mobile.client.share.app.StartedApp;
import com.yahoo.platform.mobile.crt.service.push.MessagingSDKGCMReceiver;

import localserver.platform.TelemetryServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Events go to the SQLite store and are uploaded in a batch to the telemetry server, which is
 * retried once when the server refuses it; direct events (a duplicate push) are sent at once.
 */
@RunWith(RobolectricTestRunner.class)
public class YI13NClientTest {
    private TelemetryServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }


    @Test
    public void loggedEventIsStoredThenUploadedInABatchWithRetry() throws Exception {
        server = new TelemetryServer();
        StartedApp.settle();
        // the app's start (its tracker) started the client against the telemetry server
        YI13NClient client = YI13NClient.getInstance();
        final String[] adId = new String[1];
        AdIdHelper.requestAdId(id -> adId[0] = id);
        idleUntil(() -> adId[0] != null && client.isInitialized());

        server.unavailableFor = 1;
        EventParams params = new EventParams();
        params.put("uuid", "story-1");
        client.logEventWithParams("article_read", params);
        idleUntil(() -> server.events.toString().contains("article_read"));

        // the refused batch came again
        assertTrue(server.server.requests.size() >= 2);
        JSONObject stored = null;
        for (JSONObject sent : server.events) {
            stored = sent.toString().contains("article_read") ? sent : stored;
        }
        JSONObject event = stored.getJSONObject("event");
        assertEquals("ev", event.getString("t"));
        assertEquals("article_read", event.getJSONObject("pp").getString("outcm"));
        assertEquals("story-1", event.getJSONObject("pp").getString("uuid"));
        assertEquals("4.9.4", stored.getJSONObject("bp").getString("_v"));
        // sent events leave the store
        JsonRows rows = new JsonRows();
        idleUntil(() -> rows.count() == 0);
    }

    @Test
    public void duplicatePushIsReportedByADirectEvent() throws Exception {
        server = new TelemetryServer();
        StartedApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, MessagingSDKGCMReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("meta", "{\"mid\":\"m-9\"}").putExtra("ONEPUSH_MSG_SDK_GCM_DEDUP_ID", "m-9");
        app.sendBroadcast(gcm);
        app.sendBroadcast(gcm);
        idleUntil(() -> server.directEvents.stream().anyMatch(sent -> "m-9".equals(sent.get("msg_id"))
                && "msgsdk_duplicate_notification".equals(sent.get("_E"))));
    }

    private static class JsonRows {
        int count() {
            java.util.ArrayList<Integer> ids = new java.util.ArrayList<Integer>();
            YI13NClient.getInstance().getEventStore().sendEvents(new org.json.JSONArray(), ids, 10240);
            return ids.size();
        }
    }
}

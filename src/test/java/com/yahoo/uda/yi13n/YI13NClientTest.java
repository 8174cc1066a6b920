package com.yahoo.uda.yi13n;

import static org.junit.Assert.assertEquals;
import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import localserver.platform.TelemetryServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Properties;

/**
 * Events go to the SQLite store and are uploaded in a batch to the telemetry server, which is
 * retried once when the server refuses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
        Application app = RuntimeEnvironment.getApplication();
        Properties props = new Properties();
        props.setProperty("appspid", "1000000001");
        props.setProperty("appname", "homerun");
        props.setProperty("ywaprjid", "1000000000000001");
        props.setProperty("devmode", "manual");
        props.setProperty("__overridable_yql_server", "127.0.0.1:" + TelemetryServer.PORT);
        props.setProperty("enable_https", "false");
        YI13NClient client = YI13NClient.getInstance();
        assertTrue(client.start(StorageType.SQLITE, props, app));
        final String[] adId = new String[1];
        AdIdHelper.requestAdId(id -> adId[0] = id);
        idleUntil(() -> adId[0] != null && client.isInitialized());

        server.unavailableFor = 1;
        EventParams params = new EventParams();
        params.put("uuid", "story-1");
        client.logEventWithParams("article_read", params);
        idleUntil(() -> !server.events.isEmpty());

        assertEquals(2, server.server.requests.size());
        JSONObject stored = server.events.get(0);
        JSONObject event = stored.getJSONObject("event");
        assertEquals("ev", event.getString("t"));
        assertEquals("article_read", event.getJSONObject("pp").getString("outcm"));
        assertEquals("story-1", event.getJSONObject("pp").getString("uuid"));
        assertEquals("4.9.4", stored.getJSONObject("bp").getString("_v"));
        // sent events leave the store
        JsonRows rows = new JsonRows();
        idleUntil(() -> rows.count() == 0);
    }

    private static class JsonRows {
        int count() {
            java.util.ArrayList<Integer> ids = new java.util.ArrayList<Integer>();
            YI13NClient.getInstance().getEventStore().sendEvents(new org.json.JSONArray(), ids, 10240);
            return ids.size();
        }
    }
}

package com.yahoo.uda.yi13n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.yahoo.platform.mobile.MainLooper.idleUntil;

import com.yahoo.mobile.client.share.app.StartedApp;

import localserver.platform.TelemetryServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Events go to the SQLite store and are uploaded in a batch to the telemetry server, which is
 * retried once when the server refuses it.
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

    private static class JsonRows {
        int count() {
            java.util.ArrayList<Integer> ids = new java.util.ArrayList<Integer>();
            YI13NClient.getInstance().getEventStore().sendEvents(new org.json.JSONArray(), ids, 10240);
            return ids.size();
        }
    }
}

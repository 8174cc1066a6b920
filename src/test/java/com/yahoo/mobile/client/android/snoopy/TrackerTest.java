package com.yahoo.mobile.client.android.snoopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.yahoo.mobile.client.share.app.StartedApp;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;

import localserver.platform.TelemetryServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Analytics and telemetry, through the tracker that the app's start configured. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    private TelemetryServer server;

    @After
    public void tearDown() {
        server.server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // the instrumentation client uploads at least every 20 s
        for (int i = 0; i < 2000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private JSONObject find(String outcome) throws Exception {
        for (JSONObject stored : server.events) {
            JSONObject pp = stored.getJSONObject("event").optJSONObject("pp");
            if (pp != null && outcome.equals(pp.optString("outcm"))) {
                return stored;
            }
        }
        return null;
    }

    @Test
    public void eventsAndTelemetryReachTheInstrumentationServerAndFlurry() throws Exception {
        server = new TelemetryServer();
        StartedApp.settle();

        TelemetryManager.getInstance().setEnabled(true);
        TelemetryManager.getInstance().recordNetworkEvent("doHttpRequest", 1000L, 250L,
                "http://127.0.0.1:18900/stream", 512L, "200", 0, "wifi");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", "story-1");
        // target 3: the instrumentation client (2) and Flurry (1)
        Tracker.getInstance().logEvent("article_read", false, params, 3);

        waitFor(() -> find("article_read") != null);
        JSONObject event = find("article_read");
        assertEquals("story-1", event.getJSONObject("event").getJSONObject("pp").getString("uuid"));
        assertEquals("3.1.2", event.getJSONObject("bp").getString("snsdkver"));
        assertTrue(FlurryAgent.getLoggedEvents().toString().contains("article_read{uuid=story-1}"));
        waitFor(() -> server.events.toString().contains("doHttpRequest"));
    }
}

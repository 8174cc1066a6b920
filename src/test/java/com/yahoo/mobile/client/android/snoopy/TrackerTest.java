package com.yahoo.mobile.client.android.snoopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.yahoo.mobile.client.DefaultSettings;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/** Analytics and telemetry, started as the app's start configures them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppBase.class)
public class TrackerTest {

    private LocalServer server;
    /** Events that reached the instrumentation server, each with the batch params. */
    private final List<JSONObject> events = new CopyOnWriteArrayList<JSONObject>();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // the instrumentation client uploads at least every 20 s
        for (int i = 0; i < 2000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /**
     * The instrumentation client's upload: the form field q holds
     * INSERT INTO data.track2 (trackdata) VALUES ('base64 of gzip of {"r":[events],"bp":{...}}').
     */
    private LocalServer.Response store(LocalServer.Request request) throws IOException {
        String q = request.form().get("q");
        String data = q.substring(q.indexOf("VALUES ('") + 9, q.length() - 2);
        if ("true".equals(request.query.get("yhlCompressed"))) {
            InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0;) {
                out.write(b);
            }
            data = out.toString("UTF-8");
        }
        try {
            JSONObject payload = new JSONObject(data);
            JSONArray r = payload.getJSONArray("r");
            for (int i = 0; i < r.length(); i++) {
                events.add(new JSONObject().put("event", r.getJSONObject(i)).put("bp", payload.optJSONObject("bp")));
            }
        } catch (org.json.JSONException e) {
            return LocalServer.Response.status(400);
        }
        return LocalServer.Response.json("{\"query\":{\"count\":1}}");
    }

    private JSONObject find(String outcome) throws Exception {
        for (JSONObject stored : events) {
            JSONObject pp = stored.getJSONObject("event").optJSONObject("pp");
            if (pp != null && outcome.equals(pp.optString("outcm"))) {
                return stored;
            }
        }
        return null;
    }

    @Test
    public void eventsAndTelemetryReachTheInstrumentationServerAndFlurry() throws Exception {
        // a port of this test's own, as the instrumentation client outlives the test
        server = new LocalServer(18308).on("/v1/public/yql", this::store);
        AppBase.loadDefaults(DefaultSettings.settings);
        AppBase.loadDefaults(new String[][] {{"YI13N_SERVER", "127.0.0.1:18308"}});
        Application app = RuntimeEnvironment.getApplication();

        Settings2 settings = new Settings2(AppBase.getStringValue("YWA_PROJECT_ID"),
                String.valueOf(AppBase.getInt("YI13N_NEWS_MODULE_SPACEID")), Environment.DOGFOOD, app);
        settings.setLogLevel(LogLevel.YSNLogLevelNone);
        settings.setApiKey(AppBase.getStringValue("FLURRY_API_KEY"));
        settings.setFlurryEnabled(true);
        Tracker.getInstance().start(settings);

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
        waitFor(() -> events.toString().contains("doHttpRequest"));
    }
}

package com.yahoo.mobile.client.share.android.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.android.ads.refresh.ConsoleLogger;
import com.yahoo.mobile.client.share.android.network.BlockingJsonTask;
import com.yahoo.mobile.client.share.app.StartedApp;

import localserver.base.AppGraphServer;

import java.net.URL;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphManagerTest {

    @Test
    public void installedAppsOfTheListArePostedAndTheScheduleKept() throws Exception {
        AppGraphServer server = new AppGraphServer();
        try {
            StartedApp.settle();
            Application app = RuntimeEnvironment.getApplication();
            server.packages.add(app.getPackageName());
            server.packages.add("com.example.absent");

            new GraphManagerBuilder().setContext(app).setApiKey("ads-key")
                    .setRequestQueue(Volley.newRequestQueue(app)).setInitialDelay(0L).setJitter(10)
                    .setEnvironment(1).setDebug(false).setSecure(false).setSnoopy(Tracker.getInstance())
                    .setLogger(ConsoleLogger.getInstance()).setMaxAttempts(3).build().start();

            // the run blocks on its requests, whose answers come through the main thread
            for (int i = 0; i < 500 && server.posted.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, server.posted.size());
            JSONObject profile = server.posted.get(0);
            assertEquals("list-2", profile.getString("list_guid"));
            assertEquals("ads-key", profile.getString("api_key"));
            JSONArray apps = profile.getJSONArray("apps");
            assertTrue(apps.getJSONObject(0).getBoolean("installed"));
            assertTrue(!apps.getJSONObject(1).getBoolean("installed"));

            SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_ag", 0);
            for (int i = 0; i < 200 && !prefs.contains("nut"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(prefs.getBoolean("wlus", false));
            assertTrue(prefs.getLong("nut", 0) > System.currentTimeMillis() + 3600 * 1000L);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPostWhoseAnswerComesAtOnceStillReturns() throws Exception {
        StartedApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        // a queue that answers before add returns, as a quick answer on another thread may
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                request.deliverError(new VolleyError("offline"));
                return request;
            }
        };
        GraphManager session = new GraphManagerBuilder().setContext(app).setApiKey("ads-key")
                .setRequestQueue(queue).setSnoopy(Tracker.getInstance())
                .setLogger(ConsoleLogger.getInstance()).build();
        BlockingJsonTask task = new BlockingJsonTask(session, new JSONObject(),
                new URL("http://127.0.0.1:18303/result"));

        CompletableFuture<Integer> status = CompletableFuture.supplyAsync(() -> task.execute().getStatus());
        assertEquals(-1, (int) status.get(10, TimeUnit.SECONDS));
    }
}

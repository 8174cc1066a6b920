package com.yahoo.mobile.client.android.yvideosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.yahoo.android.StartedApp;
import com.yahoo.mobile.client.android.yvideosdk.data.InitData;
import com.yahoo.mobile.client.android.yvideosdk.data.ResponseCallback;
import com.yahoo.mobile.client.android.yvideosdk.data.VideoApi;
import com.yahoo.mobile.client.android.yvideosdk.data.VideoResult;

import localserver.video.VideoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** SDK config from the init service, then a video looked up by id through the config's template. */
@RunWith(RobolectricTestRunner.class)
public class VideoLookupTest {

    private VideoServer server;
    private VideoConfig config;

    @Before
    public void setUp() throws Exception {
        server = new VideoServer();
        server.addVideo("v1", "Highlights", server.server.baseUrl() + "/media/v1.mp4", 30, "preroll");
        StartedApp.get();
        config = VideoManager.getInstance().getConfig();
        VideoApi.init = null;
        VideoApi.initQueue(config.application);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initThenLookupGivesTheStoredVideo() throws Exception {
        Result init = new Result();
        VideoApi.fetchInit(config.application, config, init);
        assertTrue(init.await() instanceof InitData);
        assertEquals("en-US", server.server.requests.get(0).query.get("lang"));

        Result found = new Result();
        VideoApi.searchVideos(config, "v1", found, 3000);
        VideoResult result = (VideoResult) found.await();
        assertEquals("Highlights", result.getVideo().getTitle());
        assertEquals(server.server.baseUrl() + "/media/v1.mp4", result.getVideo().getStreamingUrl());
        assertTrue(result.getVideo().isPreRoll());

        // the cached config answers a second fetch without a request
        Result cached = new Result();
        VideoApi.fetchInit(config.application, config, cached);
        assertTrue(cached.await() instanceof InitData);
        assertEquals(2, server.server.requests.size());
    }

    @Test
    public void unknownVideoGivesTheServersError() throws Exception {
        Result init = new Result();
        VideoApi.fetchInit(config.application, config, init);
        init.await();

        Result missing = new Result();
        VideoApi.searchVideos(config, "nope", missing, 3000);
        assertEquals("no video nope", ((VolleyError) missing.await()).getMessage());
    }

    private static final class Result implements ResponseCallback {
        private Object value;

        @Override
        public void onResponse(Object response) {
            value = response;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            value = error;
        }

        Object await() throws InterruptedException {
            for (int i = 0; i < 500 && value == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return value;
        }
    }
}

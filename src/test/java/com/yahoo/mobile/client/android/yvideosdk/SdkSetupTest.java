package com.yahoo.mobile.client.android.yvideosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.android.volley.VolleyError;
import com.yahoo.mobile.client.android.yvideosdk.data.InitData;
import com.yahoo.mobile.client.android.yvideosdk.data.ResponseCallback;
import com.yahoo.videoads.core.VideoAdsManager;

import localserver.video.VideoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SDK setup: the config builder, the init service's config (then cached) and the video-ads SDK started. */
@RunWith(RobolectricTestRunner.class)
public class SdkSetupTest {

    @Test
    public void initConfigIsFetchedOnceAndStartsTheAdsSdk() throws Exception {
        VideoServer server = new VideoServer();
        try {
            new VideoRig();
            VideoConfig config = VideoManager.getInstance().getConfig();
            final Object[] reply = new Object[1];
            ResponseCallback callback = new ResponseCallback() {
                @Override public void onResponse(Object response) { reply[0] = response; }
                @Override public void onErrorResponse(VolleyError error) { reply[0] = error; }
            };

            PlaybackController.initializeSdk(config.application, config, callback);
            assertTrue(VideoRig.until(() -> reply[0] != null, 0));
            assertTrue(String.valueOf(reply[0]), reply[0] instanceof InitData);
            assertTrue(VideoAdsManager.isBootstrapped());

            reply[0] = null;
            PlaybackController.initializeSdk(config.application, config, callback);
            assertTrue(reply[0] instanceof InitData);
            assertEquals(1, server.server.requests.size());
        } finally {
            server.stop();
        }
    }
}

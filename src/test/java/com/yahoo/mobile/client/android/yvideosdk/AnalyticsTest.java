package com.yahoo.mobile.client.android.yvideosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;

import localserver.LocalServer;
import localserver.video.VideoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A partner (mid-roll) video looked up by id and played sends its comScore beacon. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void playingAPartnerVideoSendsTheComscoreBeacon() throws Exception {
        final VideoServer server = new VideoServer();
        try {
            String content = server.server.baseUrl() + "/media/v2.mp4";
            server.addVideo("v2", "Clip", content, 30, "midroll");
            VideoRig.media(content, 30000);
            final VideoRig rig = new VideoRig();
            VideoManager.getInstance().newPlaylistBuilder(content).enableDelayedLoad()
                    .setPlaybackListener(rig).attach(rig.container);

            rig.controller().loadStream("v2", PlayerType.Android, null);
            assertTrue(VideoRig.until(() -> server.server.requests.size() == 3, 0));
            LocalServer.Request beacon = server.server.requests.get(2);
            assertEquals("/p2", beacon.path);
            assertEquals("Clip", beacon.query.get("name"));
            assertEquals("play", beacon.query.get("stream_event"));
            assertEquals("30000", beacon.query.get("clip_length"));
        } finally {
            server.stop();
        }
    }
}

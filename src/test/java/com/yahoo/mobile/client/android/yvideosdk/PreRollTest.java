package com.yahoo.mobile.client.android.yvideosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;

import localserver.ads.AdServer;
import localserver.video.VideoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A video looked up by id plays its pre-roll from the video-ads SDK first, then the content; at a
 * mid-roll break the break's ad, fetched from the ad stand-in, plays before the content resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class PreRollTest {
    private static final String AD = "http://127.0.0.1:18601/ad.mp4";
    private static final String VAST = "<VAST version=\"2.0\"><Ad id=\"77\"><InLine><AdSystem>t</AdSystem>"
            + "<Impression>http://127.0.0.1:18601/beacon/imp</Impression><Creatives><Creative><Linear>"
            + "<Duration>00:00:05</Duration><MediaFiles><MediaFile type=\"video/mp4\">" + AD
            + "</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

    @Test
    public void preRollPlaysBeforeTheContent() throws Exception {
        VideoServer server = new VideoServer();
        AdServer ads = new AdServer();
        try {
            ads.setVastReply("/vast", VAST);
            String content = server.server.baseUrl() + "/media/v3.mp4";
            server.addVideo("v3", "Game", content, 30, "preroll");
            server.setAds("v3", "MME", "http://127.0.0.1:18601/vast?s=1");
            VideoRig.media(content, 30000);
            VideoRig.media(AD, 5000);
            final VideoRig rig = new VideoRig();
            VideoManager.getInstance().newPlaylistBuilder(content).enableDelayedLoad()
                    .setPlaybackListener(rig).attach(rig.container);
            final PlaybackController controller = rig.controller();

            controller.loadStream("v3", PlayerType.Android, null);
            assertTrue(VideoRig.until(() -> controller.isAdPlaying() && rig.events.contains("playing"), 0));
            // the impression goes out once the playing ad has a duration (next position tick)
            assertTrue(ads.beacons().toString(), VideoRig.until(() -> ads.beacons().contains("/beacon/imp"), 0));

            assertTrue(VideoRig.until(() -> !controller.isAdPlaying(), 200));
            assertTrue(VideoRig.until(() -> rig.events.lastIndexOf("playing") > rig.events.indexOf("complete"), 0));
            assertEquals(content, controller.currentUrl);
        } finally {
            server.stop();
            ads.stop();
        }
    }

    @Test
    public void midRollPlaysAtItsBreakBeforeTheContentResumes() throws Exception {
        VideoServer server = new VideoServer();
        AdServer ads = new AdServer();
        try {
            // the break's ad request ("/a"); the pre-roll call gets no ad
            ads.setVastReply("/a", VAST);
            String content = server.server.baseUrl() + "/media/v4.mp4";
            server.addVideo("v4", "Match", content, 30, "midroll");
            server.setAds("v4", "MME", "http://127.0.0.1:18601/vast?s=1", "0:0:2:0");
            VideoRig.media(content, 30000);
            VideoRig.media(AD, 5000);
            final VideoRig rig = new VideoRig();
            VideoManager.getInstance().newPlaylistBuilder(content).enableDelayedLoad()
                    .setPlaybackListener(rig).attach(rig.container);
            final PlaybackController controller = rig.controller();

            controller.loadStream("v4", PlayerType.Android, null);
            assertTrue(VideoRig.until(() -> !controller.isAdPlaying() && rig.events.contains("playing"), 0));
            assertEquals(content, controller.currentUrl);
            // the player checks the break on its clock's ticks (each real second): a slow looper clock
            assertTrue(VideoRig.until(controller::isAdPlaying, 10));
            assertEquals(AD, controller.currentUrl);
            assertTrue(ads.vast.requests.stream().anyMatch(r -> r.path.equals("/a")));

            assertTrue(VideoRig.until(() -> !controller.isAdPlaying(), 200));
            assertEquals(content, controller.currentUrl);
        } finally {
            server.stop();
            ads.stop();
        }
    }
}

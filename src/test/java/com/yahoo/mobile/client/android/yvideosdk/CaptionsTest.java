package com.yahoo.mobile.client.android.yvideosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import com.yahoo.mobile.client.android.yvideosdk.config.StreamFormat;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;

import localserver.video.VideoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An HLS stream's caption track brings the CC toggle, which follows the system setting and opens it. */
@RunWith(RobolectricTestRunner.class)
public class CaptionsTest {

    @Test
    public void captionTrackIsShownAndToggled() throws Exception {
        VideoServer server = new VideoServer();
        try {
            String url = server.server.baseUrl() + "/media/v4.m3u8";
            server.setCaptions("v4", "en-US");
            VideoRig.media(url, 30000);
            final VideoRig rig = new VideoRig();
            final PlayerFacade player = PlayerFacade.create();
            VideoManager.getInstance().newPlaylistBuilder(url).setSource(StreamFormat.HLS)
                    .setPlayer(player).setPlaybackListener(rig).attach(rig.container);
            assertTrue(rig.events.toString(), VideoRig.until(() -> rig.events.contains("playing"), 0));

            // the lazily built controls take the caption state at their next refresh
            View fullscreen = rig.container.findViewById(IdRes.full_screen_toggle);
            fullscreen.performClick();
            assertTrue(VideoRig.until(() -> player.getFullscreenMode() == WindowState.FULLSCREEN, 20));
            fullscreen.performClick();
            assertTrue(VideoRig.until(() -> player.getFullscreenMode() == WindowState.WINDOWED, 20));

            final View toggle = rig.container.findViewById(IdRes.closed_captions_toggle);
            assertEquals(View.VISIBLE, toggle.getVisibility());
            assertEquals(0.5f, toggle.getAlpha(), 0.01f);

            CaptioningManager captioning = (CaptioningManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CAPTIONING_SERVICE);
            shadowOf(captioning).setEnabled(true);
            assertTrue(VideoRig.until(() -> toggle.getAlpha() == 1.0f, 10));

            toggle.performClick();
            Activity activity = (Activity) rig.container.getContext();
            assertEquals(Settings.ACTION_CAPTIONING_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            server.stop();
        }
    }
}

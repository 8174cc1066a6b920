package com.yahoo.mobile.client.android.yvideosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.SeekBar;

import com.yahoo.mobile.client.android.yvideosdk.config.StreamFormat;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.YVerticalSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A playlist from a URL attaches to a container, plays inline, pauses and goes fullscreen. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @Test
    public void urlPlaysInlineWithItsControls() throws Exception {
        String url = "http://127.0.0.1:18700/media/v1.mp4";
        VideoRig.media(url, 30000);
        final VideoRig rig = new VideoRig();
        PlayerFacade player = PlayerFacade.create();
        VideoManager.getInstance().newPlaylistBuilder(url).setSource(StreamFormat.MP4)
                .setPlayer(player).setPlaybackListener(rig).attach(rig.container);

        assertTrue(rig.events.toString(), VideoRig.until(() -> rig.events.contains("playing"), 0));
        assertTrue(find(rig.container, TextureView.class));
        assertTrue(player.isPlaying());

        player.hideControls();
        assertTrue(rig.events.toString(), rig.events.contains("paused"));
        assertFalse(player.isPlaying());

        rig.container.findViewById(IdRes.full_screen_toggle).performClick();
        assertTrue(VideoRig.until(() -> player.getFullscreenMode() == WindowState.FULLSCREEN, 50));
    }

    /** A press off the thumb of a thumb-only volume slider is dropped without starting a drag. */
    @Test
    public void volumeSliderPressOffTheThumbStartsNoDrag() {
        YVerticalSeekBar slider = new YVerticalSeekBar(RuntimeEnvironment.getApplication());
        slider.setDisallowSeekOutsideThumb(true);
        final List<String> calls = new ArrayList<>();
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) { }
            @Override public void onStartTrackingTouch(SeekBar bar) { calls.add("start"); }
            @Override public void onStopTrackingTouch(SeekBar bar) { calls.add("stop"); }
        });
        slider.layout(0, 0, 40, 120);

        assertFalse(slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 10, 0)));
        assertEquals("[]", calls.toString());
    }

    private static boolean find(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }
}

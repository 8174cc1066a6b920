package com.yahoo.mobile.client.android.yvideosdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.yahoo.android.StartedApp;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerSettings;
import com.yahoo.mobile.client.android.yvideosdk.data.VideoApi;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test helper: the SDK as the app sets it up, against the local servers, a focused activity and a player listener. */
final class VideoRig implements PlayerSettings {

    final List<String> events = new ArrayList<>();
    final FrameLayout container;

    /** The app's start has built the SDK config (DoublePlay's init); the init data is fetched anew. */
    VideoRig() {
        StartedApp.get();
        VideoApi.init = null;
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.windowFocusChanged(true);
        container = new FrameLayout(activity.get());
        activity.get().setContentView(container);
    }

    /** The media player plays the url for the given time. */
    static void media(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Runs the main looper, moving its clock by stepMs, until the condition holds or about 10 s pass. */
    static boolean until(Callable<Boolean> condition, long stepMs) throws Exception {
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(10);
        }
        return condition.call();
    }

    PlaybackController controller() {
        return VideoManager.getInstance().findToolbox(container);
    }

    @Override public void onPreparing() { events.add("preparing"); }
    @Override public void onPrepared() { events.add("prepared"); }
    @Override public void onPlaying() { events.add("playing"); }
    @Override public void onPaused() { events.add("paused"); }
    @Override public void onPlayComplete() { events.add("complete"); }
    @Override public void onPlaybackError() { events.add("error"); }
    @Override public void onPlaybackFatalErrorEncountered() { events.add("fatal"); }
}

package com.yahoo.mobile.client.android.yvideosdk;

import android.os.SystemClock;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.ProgressListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ThresholdTracker;
import com.yahoo.mobile.client.android.yvideosdk.ui.ViewContext;
import com.yahoo.videoads.constants.TrackingEvent;

/**
 * A runnable that handles playback progress callbacks on each clock tick
 */
class PlaybackProgressRunnable implements Runnable {
    final ClockTickListener listener;

    PlaybackProgressRunnable(ClockTickListener timer) {
        listener = timer;
    }

    @Override
    public void run() {
        // Ticks are ignored until the engine is prepared and after playback has completed.
        if (listener.owner.isEnginePrepared()
                && !listener.owner.isCompleted()) {
            long position = listener.owner.getPositionMs();
            long duration = listener.owner.getDurationMs();

            // remember the position being played so it can be restored after an error
            listener.owner.errorSeekPosition = position;

            if (!listener.owner.isAdPlaying() && listener.owner.isPlaying()) {
                ViewTracker tracker = ViewTracker.getInstance();
                // The clock is started with 1000 in onPlaying, so each tick of content playback adds
                // one second.
                tracker.addSeconds(tracker.getLeagueType(listener.owner.currentVideo), 1);
            }

            if (listener.owner.isAdPlaying() && listener.owner.isPlaying() && duration > 0L) {
                // A playing ad with a known duration has started, so its play timeout is
                // cancelled.
                listener.owner.cancelAdTimeout();

                if (!listener.owner.playbackStarted) {
                    // send off an impression for the ad once
                    listener.owner.trackAdEvent(TrackingEvent.Impression.toString());
                    listener.owner.playbackStarted = true;
                }
            }

            listener.owner.seekToAdPosition((int) position);

            // if we're playing, update the current progress to all our ad listeners
            if (listener.owner.isPlaying()) {
                for (ProgressListener adListener : listener.owner.adListeners) {
                    adListener.onProgress(position, duration);
                }
            }

            if (duration > 0L) {
                // Example: position 15000 of duration 60000 gives 0.25.
                float progressRatio = ((float) position / duration);
                listener.owner.adPlaybackListener.track(progressRatio);

                for (ThresholdTracker tracker : listener.owner.playbackListeners) {
                    tracker.track(progressRatio);
                }
            }

            if (!listener.owner.isPlaying()) {
                listener.lastChangeTime = -1L;
            } else {
                long curTime = SystemClock.elapsedRealtime();

                // lastChangeTime records when the position last moved; stalls are measured from
                // it.
                if (position != listener.lastPosition) {
                    // With adTimeoutMs 10000, a position change 12 s after the previous one hides
                    // the error overlay.
                    if (curTime > listener.lastChangeTime + listener.owner.adTimeoutMs) {
                        // playback moved again after a stall
                        listener.owner.viewManager.pauseOverlay(ViewContext.ERROR);
                    }

                    listener.lastChangeTime = curTime;
                    listener.lastPosition = position;
                }

                // position has not changed for too long
                if (curTime > listener.lastChangeTime + listener.owner.adTimeoutMs) {
                    // With adTimeoutMs 10000, a position unchanged for 11 s reports a playback
                    // error on each further tick.
                    listener.owner.playerListener.onPlaybackError();
                }
            }

        }
    }
}

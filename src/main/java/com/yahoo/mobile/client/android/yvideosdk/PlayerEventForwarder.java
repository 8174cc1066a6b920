/*
 * Fans basic player events (pause, end, play, seek) out to every listener in the controller's
 * eventListeners. When a seek timestamp is set, a seek also pushes the current position to the ad
 * progress listeners. It then either starts playback and hides the overlays, or marks play as
 * requested and pauses the engine.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ProgressListener;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * A listener which forwards core API calls to client player handlers
 */
class PlayerEventForwarder implements PlayerListener {
    final PlaybackController owner;

    PlayerEventForwarder(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void onPause() {
        for (PlayerListener listener : owner.eventListeners) {
            listener.onPause();
        }
    }

    @Override
    public void onEnd() {
        for (PlayerListener listener : owner.eventListeners) {
            listener.onEnd();
        }
    }

    @Override
    public void onPlay() {
        for (PlayerListener listener : owner.eventListeners) {
            listener.onPlay();
        }
    }

    @Override
    public void onSeek(long position) {
        for (PlayerListener listener : owner.eventListeners) {
            listener.onSeek(position);
        }

        // With seekTimestamp at zero only the listeners are notified, and the playback state is
        // left unchanged.
        if (owner.seekTimestamp != 0L) {
            for (ProgressListener adListener : owner.adListeners) {
                adListener.onProgress(owner.getPositionMs(), owner.getDurationMs());
            }

            if (owner.adsEnabled || owner.playCalledBeforePrepared) {
                // Cleared before playing, so a play requested before preparation is acted on once.
                owner.playCalledBeforePrepared = false;
                owner.playInternal();

                AppLog.debug(PlaybackController.logTag, "onSeekComplete - autoPlay is true - called play and manually hiding overlays on playing");

                owner.viewManager.pauseOverlays();
            } else {
                // Playback stays paused but is marked as requested; PlayerEventListener.onPlaying
                // uses this flag to hide overlays.
                owner.playRequested = true;

                owner.pauseEngine();
            }
        }
    }
}

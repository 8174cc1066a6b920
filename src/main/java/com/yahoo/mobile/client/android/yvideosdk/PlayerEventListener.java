/*
 * Turns engine callbacks into controller state changes and fans each one out to the controller's
 * listener lists. Preparation starts in onInitialized, which prepares at zero for ads or at the
 * pending seek for content. onPrepared then decides whether to play, pause or seek, using flags on
 * the shared controller. onPlaying and onCompleted start and stop the progress clock, track
 * analytics and set keep-screen-on. Errors notify listeners and either run a queued playback
 * action or re-apply the engine type.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.analytics2.AnalyticsEvent;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ErrorType;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerSettings;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ProgressListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ThresholdTracker;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.VideoSizeListener;
import com.yahoo.mobile.client.android.yvideosdk.player.PlaybackState;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.videoads.constants.ActionBeacon;
import com.yahoo.videoads.constants.AdErrorType;

/**
 * Handles all major core playback events generated from the engine implementations
 */
class PlayerEventListener implements VideoSizeListener  {
    /**
     * Shared controller whose flags and listener lists every callback here reads and changes.
     */
    final PlaybackController owner;

    PlayerEventListener(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void onBufferingStart() {
        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onBufferingStart();
        }
    }

    @Override
    public void onBufferingEnd() {
        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onBufferingEnd();
        }
    }

    @Override
    public void onInitialized() {
        // prepare from 0 if this is an ad
        if (owner.isAdPlaying()) {
            // Ads always start from the beginning, ignoring any pending seek.
            owner.mediaPlayer.prepareToPlay(0L);
        } else {
            // honor pending seek requests if there are any
            owner.mediaPlayer.prepareToPlay(owner.getPendingSeekMs());
            owner.adSeekPosition = -1L;
        }

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onInitialized();
        }

        // A queued playback action runs only after listeners have seen onInitialized.
        if (owner.playbackPending) {
            owner.runPlaybackRunnable();
        }
    }

    @Override
    public void onPause() {
        for (PlayerSettings playbackListener : owner.playbackEventListeners) {
            playbackListener.onPaused();
        }

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onPause();
        }
    }

    @Override
    public void onPrepared() {
        AppLog.debug(PlaybackController.logTag, "entering onprepared...");

        // With no media player the state is null, so the play and seek block is skipped, but
        // listeners still get onPrepared.
        PlaybackState mediaState = owner.mediaPlayer == null ? null : owner.mediaPlayer.getState();

        // Playback is started only in the foreground and only when the engine reports ready
        // without error.
        if (!owner.inBackground && mediaState != null && mediaState.isReady() && !mediaState.isError()) {
            if (owner.backgroundPlayAllowed) {
                AppLog.debug(PlaybackController.logTag, "onprepared - savedStateIsComplete - TRUE");
                // With background play allowed, the saved bitmap is hidden and play is marked
                // requested. The engine is started only if play was asked for before preparation.
                owner.viewManager.setBitmapShown(false);

                owner.playRequested = true;

                if (owner.playCalledBeforePrepared) {
                    owner.playCalledBeforePrepared = false;

                    owner.playInternal();
                }
            } else {
                if (owner.adsEnabled || owner.playCalledBeforePrepared) {
                    // With a nonzero seekTimestamp the before-prepared flag stays set, so
                    // PlayerEventForwarder.onSeek can act on it after the seek below.
                    if (owner.seekTimestamp == 0L) {
                        owner.playRequested = true;
                        owner.playCalledBeforePrepared = false;
                    }

                    owner.playInternal();
                } else {
                    // Play followed at once by pause leaves the engine paused; the request flag is
                    // set only when no seek is pending.
                    owner.playInternal();
                    owner.pauseEngine();

                    if (owner.seekTimestamp == 0L) {
                        // set our playback as requested
                        owner.playRequested = true;
                    }
                }

                // A pending seek timestamp wins. Failing that, the prepared flag set by
                // DelayedResumeRunnable seeks back to errorSeekPosition, the last tick's position,
                // e.g. 42000 ms. The flag is cleared so this happens once.
                if (owner.seekTimestamp > 0L) {
                    owner.seek(owner.seekTimestamp);
                } else if (owner.prepared) {
                    owner.prepared = false;

                    owner.seek(owner.errorSeekPosition);
                }
            }
        }

        for (PlayerSettings playbackListener : owner.playbackEventListeners) {
            playbackListener.onPrepared();
        }

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onPrepared();
        }
    }

    @Override
    public void onPlaying() {
        // Windowed playback while the host is visible starts muted.
        if (owner.hostVisible
                && WindowState.WINDOWED.equals(owner.getViewMode())) {
            owner.muteVolume();
        }

        // Content view count rises once per new source; ads never add to it.
        if (owner.sourceChanged && !owner.isAdPlaying()) {
            owner.sourceChanged = false;

            // update our videos viewed count
            ViewTracker tracker = ViewTracker.getInstance();
            tracker.addVideoCount(tracker.getLabelName(owner.currentVideo), 1);
        }

        // videoCompleteNeeded stays true from a start until onCompleted clears it, so a repeated
        // onPlaying is a resume: ads get a resume beacon and no start event is tracked again.
        if (owner.videoCompleteNeeded) {
            if (owner.isAdPlaying()) {
                owner.trackAdEvent(ActionBeacon.resume.name());
            }
        } else {
            owner.lifecycleHandler.setActive(true);

            if (owner.isAdPlaying()) {
                owner.analyticsEvent(AnalyticsEvent.AdStart);
            } else {
                owner.analyticsEvent(AnalyticsEvent.VideoStart);
            }
        }

        // Set after the check above, so the next onPlaying for this item counts as a resume.
        owner.videoCompleteNeeded = true;

        if (owner.clock != null) {
            // Drives the periodic progress ticks; stopped again in onPaused and onCompleted.
            owner.clock.start(1000L);
        }

        for (PlayerSettings playbackListener : owner.playbackEventListeners) {
            playbackListener.onPlaying();
        }

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onPlaying();
        }

        // if entering fullscreen or detached, grab our audio focus
        if (owner.isFullscreenOrDetached()) {
            owner.requestAudioFocus();
        }

        // Overlays are hidden and loading is reported complete only when play was requested.
        if (owner.playRequested) {
            owner.viewManager.pauseOverlays();

            // let the media controller know we're finished loading
            AppLog.debug(PlaybackController.logTag, "tell overlays load has completed");
            owner.viewManager.setLoadComplete(true);
        }

        // Background play permission is used up by the first onPlaying, so the next onPrepared
        // takes the normal branch.
        owner.backgroundPlayAllowed = false;

        owner.setKeepScreenOn(true);
    }

    @Override
    public void onPaused() {
        // let any other media sessions know we may resume at any time
        owner.abandonAudioFocus();

        if (owner.clock != null) {
            owner.clock.stop();
        }

        for (PlayerSettings playbackListener : owner.playbackEventListeners) {
            playbackListener.onPaused();
        }

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onPaused();
        }

        owner.setKeepScreenOn(false);
    }

    @Override
    public void onCompleted() {
        // Completion reports a full 1.0 ratio to every threshold tracker, even if the last tick
        // saw less.
        owner.adPlaybackListener.track(1.0f);

        for (ThresholdTracker tracker : owner.playbackListeners) {
            tracker.track(1.0f);
        }

        if (owner.clock != null) {
            owner.clock.stop();
        }

        for (PlayerSettings playbackListener : owner.playbackEventListeners) {
            playbackListener.onPlayComplete();
        }

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onCompleted();
        }

        long duration = owner.getDurationMs();

        // Ad listeners get position equal to duration, e.g. onProgress(30000, 30000) for a 30 s
        // item.
        for (ProgressListener adListener : owner.adListeners) {
            adListener.onProgress(duration, duration);
        }

        if (owner.isAdPlaying()) {
            owner.analyticsEvent(AnalyticsEvent.AdComplete);

            // When no queued ad remains, playAdThenVideo is called with the current video and its
            // streaming URL.
            if (!owner.playNextAd()) {
                owner.playAdThenVideo(owner.currentVideo, owner.currentVideo.getStreamingUrl());
            }
        } else {
            owner.analyticsEvent(AnalyticsEvent.VideoComplete);

            owner.viewManager.setBitmapShown(false);

            owner.viewManager.pausePlayback(false);
        }

        // we've completed now, so don't track any more completion
        owner.videoCompleteNeeded = false;
        // The deferred-ad flag and the seek override are reset, so neither carries over to the
        // next item.
        owner.adDeferred = false;

        owner.resetSeekOverride();

        owner.setKeepScreenOn(false);
    }

    @Override
    public void onProgress(long position, long duration) {
        owner.reportPlaybackProgress();

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onProgress(position, duration);
        }
    }

    @Override
    public void onError(ErrorType type) {
        AppLog.debug(PlaybackController.logTag, "onError");

        // An ad playback error is tracked before the controller handles the engine error.
        if (owner.isAdPlaying()) {
            owner.trackAdEvent(AdErrorType.PlayBackError.toString());
        }

        owner.onEngineError(type);

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onPlaybackError();
        }

        // A queued playback action still runs after an error; only when none is queued is load
        // completion reset to false.
        if (owner.playbackPending) {
            owner.runPlaybackRunnable();
        } else {
            owner.viewManager.setLoadComplete(false);
        }
    }

    @Override
    public void onPlaybackError() {
        AppLog.debug(PlaybackController.logTag, "onPlaybackErrorEncountered");

        for (PlayerSettings playbackListener : owner.playbackEventListeners) {
            playbackListener.onPlaybackError();
        }

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onPlaybackError();
        }

        if (owner.playbackPending) {
            owner.runPlaybackRunnable();
        }

        // Passes the engine type in use back as the preferred engine after a playback error.
        owner.setPreferredEngine(owner.engineType);

        owner.setKeepScreenOn(false);
    }

    @Override
    public void onPlaybackFatalError() {
        AppLog.debug(PlaybackController.logTag, "onPlaybackFatalErrorEncountered");

        for (PlayerSettings playbackListener : owner.playbackEventListeners) {
            playbackListener.onPlaybackFatalErrorEncountered();
        }

        for (VideoSizeListener listener : owner.playerListeners) {
            listener.onPlaybackFatalError();
        }

        // When media is pending, the controller re-attaches to its activity using the current
        // playback container.
        if (owner.mediaPending) {
            owner.attachToActivity(owner.getActivity(), owner.viewManager.getPlaybackContainer());
        }

        owner.setPreferredEngine(owner.engineType);

        owner.setKeepScreenOn(false);
    }
}

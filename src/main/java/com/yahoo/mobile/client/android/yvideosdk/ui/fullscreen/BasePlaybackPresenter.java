/*
 * Shared presenter logic that drives a player control view from player callbacks and seek bar
 * events. The player and the view are supplied through setPlayer and setView. setView also wires
 * the fullscreen and captions toggle buttons to small listeners that call back into
 * notifyFullscreenToggle and notifyClosedCaptionsToggle, which forward to whichever
 * FullscreenListener and ClosedCaptionsListener have been set. The seeking flag is shared between
 * the seek bar callbacks and onProgress, so that while the user drags, player progress stops
 * moving the bar and the time text follows the thumb instead. Spoken descriptions of controls go
 * through the AccessibilityActions helper.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.view.View;
import android.widget.SeekBar;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ErrorType;
import com.yahoo.mobile.client.android.yvideosdk.layout.TimeFormatter;
import com.yahoo.mobile.client.android.yvideosdk.accessibility.AccessibilityActions;
import com.yahoo.mobile.client.android.yvideosdk.accessibility.DefaultAccessibilityActions;
import com.yahoo.mobile.client.android.yvideosdk.captions.CaptionsUtils;
import com.yahoo.mobile.client.android.yvideosdk.ui.ClosedCaptionState;
import com.yahoo.mobile.client.android.yvideosdk.ui.PlayerView;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.BaseChromeOptions;

/**
 * Responsible for rendering full screen and chrome logic.
 *
 * @param <PlaybackView> View on which the presenter will be implemented.
 * @param <PlaybackViewOptions> View options that determine the UI element presence.
 */
public abstract class BasePlaybackPresenter<PlaybackView
        extends PlayerView<PlaybackViewOptions>, PlaybackViewOptions
        extends BaseChromeOptions> implements PlaybackPresenter<PlaybackView, PlaybackViewOptions> {

    protected PlaybackController player;
    protected PlaybackView view;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while set, onProgress leaves the
     * bar and time text alone and onProgressChanged updates the text instead.
     */
    protected boolean seeking;
    protected ClosedCaptionsListener closedCaptionsListener;
    protected FullscreenListener fullscreenListener;
    protected WindowState windowState;
    /**
     * Attaches spoken descriptions to controls; the public constructor supplies
     * DefaultAccessibilityActions, and the package-private one lets another implementation be
     * passed in.
     */
    protected AccessibilityActions layoutHelper;

    /**
     * Constructor.
     */
    public BasePlaybackPresenter() {
        this(new DefaultAccessibilityActions());
    }

    BasePlaybackPresenter(AccessibilityActions layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public void showLoading() {
        // Guarded because loading can be shown before setView has run; many other methods here use
        // view without a check, so setView must come first for them.
        if (view != null) {
            view.setLoading(true);
        }
    }

    @Override
    public void hideLoading() {
        if (view != null) {
            view.setLoading(false);
        }
    }

    @Override
    public void setViewOptions(PlaybackViewOptions viewOptions) {
        view.setViewOptions(viewOptions);
    }

    @Override
    public void setFullscreenViewOptions(PlaybackViewOptions viewOptions) {
        view.setFullScreenViewOptions(viewOptions);
    }

    @Override
    public void setFullscreenListener(FullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void setClosedCaptionsListener(ClosedCaptionsListener listener) {
        closedCaptionsListener = listener;
    }

    /**
     * Must be set before onPrepared, onStopTrackingTouch or a progress update outside a drag,
     * since those call the player without a null check.
     */
    @Override
    public void setPlayer(PlaybackController controller) {
        this.player = controller;
    }

    /**
     * The view must be non-null. Each new click listener holds this presenter, so toggle clicks
     * end up in notifyFullscreenToggle and notifyClosedCaptionsToggle below.
     */
    @Override
    public void setView(PlaybackView view) {
        this.view = view;
        view.setFullScreenToggleClickListener(new FullscreenClickListener(this));
        view.setClosedCaptionsToggleClickListener(new ClosedCaptionsClickListener(this));
    }

    @Override
    public void reset() {
        // no operation.
    }

    @Override
    public void onPreparing() {
        view.setLoading(true);
    }

    @Override
    public void onInitialized() {
        view.setLoading(true);
    }

    @Override
    public void onInitializing() {
        view.setLoading(true);
    }

    @Override
    public void onIdle() {
        view.setLoading(true);
    }

    /**
     * The content length is cast to int for the bar maximum, so lengths above Integer.MAX_VALUE
     * milliseconds, about 24.8 days, would wrap.
     */
    @Override
    public void onPrepared() {
        view.setIsVideoLive(player.isLive());
        view.setProgressMax((int) player.getContentLengthMs());
        view.setLoading(false);
    }

    @Override
    public void onVideoSizeChanged(long width, long height) {
        // no operation.
    }

    @Override
    public void onError(ErrorType error) {
        // no operation.
    }

    @Override
    public void onPlaying() {
        view.showControls();
    }

    @Override
    public void onPaused() {
        view.hideControls();
    }

    @Override
    public void onCompleted() {
        view.hideSpinner();
    }

    @Override
    public void onPlaybackError() {
        view.showMessage("Could not play video");
    }

    @Override
    public void onPlaybackFatalError() {
        view.showMessage("Could not play video.");
    }

    @Override
    public void onPause() {
        view.setBuffering(true);
    }

    @Override
    public void onEnd() {
        view.setBuffering(false);
    }

    @Override
    public void onPlay() {
        view.setSeeking(true);
    }

    @Override
    public void onSeek(long position) {
        view.setSeeking(false);
    }

    /**
     * The bar maximum is refreshed on every tick, but position and time text change only when no
     * drag is in progress, so the thumb is not pulled away from the user's finger. The time text
     * uses the player's duration, not totalTimeMillis.
     */
    @Override
    public void onProgress(long currentTimeMillis, long totalTimeMillis) {
        if (view != null) {
            view.setProgressMax((int) totalTimeMillis);
            if (!seeking) {
                view.setProgress((int) currentTimeMillis);
                updateTimeDisplay(currentTimeMillis, player.getDurationMs());
            }
        }
    }

    /**
     * Only acts during a user drag. Progress is the thumb position in milliseconds, so with the
     * thumb at 30000 the remaining time is computed from 30000 against the player's duration,
     * previewing the seek target before release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (view != null && seeking) {
            updateTimeDisplay(progress, player.getDurationMs());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek target is the bar's progress in milliseconds; seeking is cleared only after the
        // seek is requested, so onProgress resumes driving the bar from then on.
        player.seek((long) seekBar.getProgress());
        seeking = false;
    }

    /**
     * Update duration text view.
     * @param currentTimeMillis Current time in milliseconds.
     * @param totalTimeMillis Total time in milliseconds.
     */
    public void updateTimeDisplay(long currentTimeMillis, long totalTimeMillis) {
        String timeRemaining = TimeFormatter.formatTimeRemaining(currentTimeMillis, totalTimeMillis);
        view.setTimeRemaining(timeRemaining);
        // The text is always set, but the accessible description is attached only when the view
        // exposes a time-remaining widget.
        View remaining = view.getTimeRemaining();
        if (remaining != null) {
            String description = TimeFormatter.formatAccessibleTimeRemaining(currentTimeMillis, totalTimeMillis);
            layoutHelper.describeTimeRemaining(remaining, description);
        }
    }

    @Override
    public void setWindowState(WindowState windowState) {
        this.windowState = windowState;
        view.setWindowState(windowState);
        // The toggle's spoken description is chosen per state, after the view has been given the
        // new state.
        switch (windowState) {
            case FULLSCREEN:
                layoutHelper.describeToFullscreen(view.getFullScreenToggle());
                break;
            case WINDOWED:
                layoutHelper.describeToWindowed(view.getFullScreenToggle());
                break;
        }
    }

    @Override
    public void updateClosedCaptions(boolean captionsAvailable, boolean captionsVisible) {
        // Captions count as unavailable when the content has none or CaptionsUtils reports no
        // support; the toggle description is updated only in the available branch.
        if (!captionsAvailable || !CaptionsUtils.isSupported()) {
            view.setClosedCaptionState(ClosedCaptionState.NOT_AVAILABLE);
        } else {
            view.setClosedCaptionState(captionsVisible ? ClosedCaptionState.ENABLED : ClosedCaptionState.DISABLED);
            layoutHelper.describeCaptions(view.getClosedCaptionsToggle(), captionsVisible);
        }
    }

    /**
     * @return the playback view
     */
    public PlaybackView getView() {
        return view;
    }

    protected void notifyFullscreenToggle() {
        // Listeners are optional; a click with no listener set does nothing.
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenToggled();
        }
    }

    protected void notifyClosedCaptionsToggle() {
        if (closedCaptionsListener != null) {
            closedCaptionsListener.onClosedCaptionsToggled();
        }
    }
}

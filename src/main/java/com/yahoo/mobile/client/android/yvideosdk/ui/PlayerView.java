package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.BaseChromeOptions;

/**
 * An interface for rendering content to and reacting to user input from a video player.
 *
 * @param <ViewOptions> chrome view options type
 */
public interface PlayerView<ViewOptions extends BaseChromeOptions> {

    /** @return the resources-enabled context associated with this player view */
    Context getContext();

    /**
     * @return a container where a media stream could be associated and where related SurfaceViews
     * should be managed by the player's contents.
     */
    ViewGroup getPlaybackSurface();

    /**
     * Set controls state.
     */
    void setViewOptions(ViewOptions viewOptions);

    /**
     * Set for fullscreen dialog
     */
    void setFullScreenViewOptions(ViewOptions viewOptions);

    /**
     * Returns the view options for the current window state
     */
    ViewOptions getViewOptionsForWindowState();

    /** Sets the window state */
    void setWindowState(WindowState windowState);

    /**
     * Show message to user.
     * @param message message to show
     */

    void showMessage(String message);

    /**
     * Sets the maximum progress the progressBar should represent.
     */
    void setProgressMax(int progressMax);

    /**
     * Sets the progress the progressBar should show.
     */
    void setProgress(int progress);

    /**
     * Sets whether we should show our loading spinner.
     */
    void setLoading(boolean showLoadingSpinner);

    /**
     * Sets whether the video we're playing is live.
     */
    void setIsVideoLive(boolean isLive);

    /**
     * Sets the time remaining to be displayed
     */
    void setTimeRemaining(String timeRemaining);

    /**
     * Tells the view whether a seek is in progress.
     */
    void setSeeking(boolean isSeeking);

    /**
     * Tells the view whether playback is buffering.
     */
    void setBuffering(boolean isBuffering);

    /**
     * Updates the captions control for the given state.
     */
    void setClosedCaptionState(ClosedCaptionState closedCaptionState);

    /**
     * Returns the view that toggles closed captions.
     */
    View getClosedCaptionsToggle();

    /**
     * Returns the view that toggles full screen.
     */
    View getFullScreenToggle();

    /**
     * Returns the view that shows the text set through setTimeRemaining.
     */
    View getTimeRemaining();

    /**
     * Sets the click listener for the closed captions toggle.
     */
    void setClosedCaptionsToggleClickListener(View.OnClickListener closedCaptionsToggleClickListener);

    /**
     * Sets the click listener for the full screen toggle.
     */
    void setFullScreenToggleClickListener(View.OnClickListener fullScreenToggleClickListener);

    /**
     * hide Spinner from view
     */
    void hideSpinner();

    /**
     * show spinner on the view
     */
    void showSpinner();

    /**
     * Hides the playback controls
     */
    void hideControls();

    /**
     * Shows the playback controls
     */
    void showControls();
}

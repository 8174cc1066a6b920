package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.widget.SeekBar;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ProgressListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.VideoSizeListener;
import com.yahoo.mobile.client.android.yvideosdk.ui.PlayerView;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.BaseChromeOptions;

/**
 * Responsible for manipulating View logic.
 */
public interface PlaybackPresenter<PlaybackView extends PlayerView, PlaybackViewOptions
        extends BaseChromeOptions> extends SeekBar.OnSeekBarChangeListener,
        VideoSizeListener,
        ProgressListener,
        PlayerListener {

    /**
     * Set reference to player controller.
     * @param controller the player controller
     */
    void setPlayer(PlaybackController controller);

    /**
     * Provide the current windowState.
     * @param windowState Windowed or full screen.
     */
    void setWindowState(WindowState windowState);

    /**
     * Set closed caption button listener.
     * @param listener Closed caption button callbacks.
     */
    void setClosedCaptionsListener(ClosedCaptionsListener listener);

    /**
     * Set full screen button listener.
     * @param listener Full screen button callbacks.
     */
    void setFullscreenListener(FullscreenListener listener);

    /**
     * Set view options for current windowState.
     * @param viewOptions UI element view options.
     */
    void setViewOptions(PlaybackViewOptions viewOptions);

    /**
     * Set view of playback controls.
     * @param playbackView contains basic playback controls.
     */
    void setView(PlaybackView playbackView);

    /**
     * Update closed caption availability
     * @param hasCaptions Whether or not closed captions can be displayed.
     * @param isEnabled Whether or not closed captions are visible.
     */
    void updateClosedCaptions(boolean hasCaptions, boolean isEnabled);

    /**
     * Set view options for full screen.
     * @param viewOptions UI element view options.
     */
    void setFullscreenViewOptions(PlaybackViewOptions viewOptions);

    /**
     * Display loading indicator.
     */
    void showLoading();

    void hideLoading();

    void updateTimeDisplay(long currentTimeMillis, long totalTimeMillis);

    /**
     * Resets the presenter's view state.
     */
    void reset();

    /**
     * @return the playback view
     */
    PlaybackView getView();
}

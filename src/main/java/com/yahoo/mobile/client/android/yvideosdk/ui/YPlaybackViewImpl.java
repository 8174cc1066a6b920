package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.yvideosdk.DrawableRes;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.BaseChromeOptions;

/**
 * Base player view. It keeps widget references, listeners and state, and rebuilds each widget's
 * visibility from the options for the current window state on every refreshViews. Subclasses fill
 * the widget fields, and every update method accepts any of them being null.
 */
public abstract class YPlaybackViewImpl<ViewOptions extends BaseChromeOptions> extends RelativeLayout implements PlayerView<ViewOptions> {

    protected ImageView fullScreenToggle;
    /**
     * Used as the full screen toggle image when the current options give no background drawable.
     */
    protected ProgressBar bufferProgress;    protected int fullScreenToggleIcon = DrawableRes.icon_chrome_fullscreen_toggle;
    protected ImageView closedCaptionsToggle;
    /**
     * Starts as NOT_AVAILABLE, so the captions toggle is GONE until a state is set.
     */
    protected TextView timeRemaining;    protected ClosedCaptionState closedCaptionState = ClosedCaptionState.NOT_AVAILABLE;
    protected ViewGroup chromeViewGroup;
    protected int progress;
    protected int progressMax;
    protected String timeRemainingText;
    protected RelativeLayout.LayoutParams timeRemainingLayoutParams;
    protected boolean isLive;
    protected WindowState windowState;
    protected ViewOptions windowedOptions;
    protected ViewOptions fullScreenOptions;
    protected View.OnClickListener fullScreenToggleClickListener;
    protected View.OnClickListener closedCaptionsClickListener;
    /**
     * Defaults to true, so touches show, hide and auto-hide the chrome unless a subclass turns
     * this off.
     */
    private boolean chromeToggleOnTouch = true;
    /**
     * Both animators are reused. Each use cancels the running animation before retargeting, so two
     * fades never drive the same alpha at once.
     */
    private final ObjectAnimator loadingAnimator = new ObjectAnimator();
    private final ObjectAnimator chromeAnimator = new ObjectAnimator();
    /**
     * The same instance is always posted and removed, so one removeCallbacks call drops every
     * pending run of it.
     */
    private Runnable hideChromeTask = new PlaybackRunnable(this);

    protected YPlaybackViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected YPlaybackViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected YPlaybackViewImpl(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = super.dispatchTouchEvent(ev);
        if (chromeToggleOnTouch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (consumed) {
                        showChrome();
                    } else {
                        toggleChrome();
                        hideChromeDelayed(2000);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (consumed) {
                        hideChromeDelayed(2000);
                    }
                    break;
            }
        }
        return consumed;
    }

    /**
     * Update the click listener for the full screen toggle button.
     *
     * @param listener
     *        {@link View.OnClickListener} to be setup for the full screen toggle button.
     */
    @Override
    public void setFullScreenToggleClickListener(final View.OnClickListener listener) {
        // The listener is stored even when the toggle is null, but only a toggle present now
        // receives it.
        fullScreenToggleClickListener = listener;
        if (fullScreenToggle != null) {
            fullScreenToggle.setOnClickListener(listener);
        }
    }

    /**
     * Update the click listener for the closed captions toggle button.
     *
     * @param listener
     *        {@link View.OnClickListener} to be setup for the closed captions toggle button.
     */
    @Override
    public void setClosedCaptionsToggleClickListener(View.OnClickListener listener) {
        closedCaptionsClickListener = listener;
        if (closedCaptionsToggle != null) {
            closedCaptionsToggle.setOnClickListener(listener);
        }
    }

    /**
     * Update the closed caption button state
     *
     * @param closedCaptionState new closed caption state
     */
    @Override
    public void setClosedCaptionState(ClosedCaptionState closedCaptionState) {
        this.closedCaptionState = closedCaptionState;
        if (closedCaptionsToggle != null) {
            // This refreshes every widget, not only the captions toggle, and is skipped when there
            // is no captions toggle.
            refreshViews();  // update closed captions visuals
        }
    }

    /**
     * Update the current text for the time remaining view.
     *
     * @param timeRemaining
     *        New text.
     */
    @Override
    public void setTimeRemaining(String timeRemaining) {
        this.timeRemainingText = timeRemaining;
        if (this.timeRemaining != null) {
            this.timeRemaining.setText(timeRemaining);
        }
    }

    /**
     * Show the chrome if it is toggled on touch.
     */
    @Override
    public void hideControls() {
        if (chromeToggleOnTouch) {
            showChrome();
        }
    }

    /**
     * Schedule hiding the chrome if it is toggled on touch.
     */
    @Override
    public void showControls() {
        if (chromeToggleOnTouch) {
            hideChromeDelayed(2000);
        }
    }

    /**
     * Show the chrome if it is toggled on touch.
     */
    @Override
    public void hideSpinner() {
        if (chromeToggleOnTouch) {
            showChrome();
        }
    }

    /**
     * Update whether the video is in a loading state.
     *
     * @param isLoading
     *        {@code true} indicates loading state, {@code false} otherwise.
     */
    @Override
    public void setLoading(boolean isLoading) {
        // Cancel first so a fade in progress stops. The new fade starts from the bar's current
        // alpha, so a reversal mid-fade continues from there instead of jumping. Only alpha
        // changes here; updateBufferProgress decides visibility.
        loadingAnimator.cancel();
        if (bufferProgress != null) {
            loadingAnimator.setFloatValues(bufferProgress.getAlpha(), isLoading ? 1 : 0);
            loadingAnimator.setTarget(bufferProgress);
            loadingAnimator.setPropertyName("alpha");
            loadingAnimator.start();
        }
    }

    @Override
    public void setBuffering(boolean isBuffering) {
        // Buffering and seeking share one indicator and the last call wins. Ending a seek while
        // still buffering fades it out.
        setLoading(isBuffering);
    }

    @Override
    public void setSeeking(boolean isSeeking) {
        setLoading(isSeeking);
    }

    /**
     * Update the maximum progress of the video.
     *
     * @param max
     *        Maximum progress of the video.
     */
    @Override
    public void setProgressMax(int max) {
        // The value is only stored here. Subclasses push it to their widgets.
        progressMax = max;
    }

    /**
     * Update the current progress of the video.
     *
     * @param progress
     *        Current progress of the video.
     */
    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Update whether or not the video being played is live.
     *
     * @param isVideoLive
     *        {@code true} indicates that the video is live, {@code false} otherwise.
     */
    @Override
    public void setIsVideoLive(boolean isVideoLive) {
        // Refresh only on a real change. Live video hides the time remaining here and the seek bar
        // in subclasses.
        if (isLive != isVideoLive) {
            isLive = isVideoLive;
            refreshViews();
        }
    }

    /**
     * Shows a simple message to user. Does not do anything by default. Override this to implement custom
     * logic to show error message.
     *
     * @param errorMessage message to show.
     */
    @Override
    public void showMessage(String errorMessage) {
        // do nothing
    }

    @Override
    public ViewGroup getPlaybackSurface() {
        return this;
    }

    /**
     * Set the view options that are used for the player view. Note that this method will have no
     * visible effect when called during full screen playback, and that these view options will be
     * used when leaving full screen playback.
     *
     * @param viewOptions
     *        View options (see the documentation for {@link FullChromeOptions} or other options
     *        classes for descriptions on these options).
     */
    @Override
    public void setViewOptions(ViewOptions viewOptions) {
        windowedOptions = viewOptions;
        // Refresh only in windowed state. While windowState is still null,
        // getViewOptionsForWindowState returns null anyway.
        if (windowState == WindowState.WINDOWED) {
            refreshViews();
        }
    }

    @Override
    public void setFullScreenViewOptions(ViewOptions fullScreenOptions) {
        this.fullScreenOptions = fullScreenOptions;
        if (windowState == WindowState.FULLSCREEN) {
            refreshViews();
        }
    }

    @Override
    public void setWindowState(WindowState windowState) {
        // Refreshes even when the state is unchanged.
        this.windowState = windowState;
        refreshViews();
    }

    public void refreshViews() {
        // viewOptions is null when no window state or no options are set. Each update method then
        // treats its element as shown.
        ViewOptions viewOptions = getViewOptionsForWindowState();

        updateFullScreenToggle(viewOptions);
        updateClosedCaptionsToggle(viewOptions);
        updateBufferProgress(viewOptions);
        updateTimeRemaining(viewOptions);
    }

    protected void updateFullScreenToggle(ViewOptions viewOptions) {
        if (fullScreenToggle != null) {
            // Null options show the button. The icon changes only once both a window state and
            // options exist.
            boolean isFullScreenShown = (viewOptions == null || viewOptions.getShowFullscreenButton());
            fullScreenToggle.setVisibility(isFullScreenShown ? View.VISIBLE : View.GONE);

            if (windowState != null && viewOptions != null) {
                Drawable background = viewOptions.getBackground();
                if (background == null) {
                    fullScreenToggle.setImageResource(fullScreenToggleIcon);
                } else {
                    fullScreenToggle.setImageDrawable(background);
                }
            }
        }
    }

    protected void updateClosedCaptionsToggle(ViewOptions viewOptions) {
        if (closedCaptionsToggle != null) {
            boolean showAsDefaultState = (viewOptions == null || viewOptions.getShowVolume());

            if (showAsDefaultState) {
                // Disabled captions keep the toggle visible and tappable, dimmed to 0.5. Not
                // available removes it from layout.
                switch (closedCaptionState) {
                    case NOT_AVAILABLE: {
                        closedCaptionsToggle.setVisibility(GONE);
                        break;
                    }
                    case ENABLED: {
                        closedCaptionsToggle.setVisibility(VISIBLE);
                        closedCaptionsToggle.setAlpha(1.0f);
                        break;
                    }
                    case DISABLED: {
                        closedCaptionsToggle.setVisibility(VISIBLE);
                        closedCaptionsToggle.setAlpha(0.5f);
                        break;
                    }
                }
            } else {
                closedCaptionsToggle.setVisibility(GONE);
            }
        }
    }

    protected void updateBufferProgress(ViewOptions viewOptions) {
        if (bufferProgress != null) {
            boolean shouldShow = (viewOptions == null || viewOptions.getShowSeekBar());
            // INVISIBLE keeps the spinner's space in the layout, so siblings placed relative to it
            // do not move.
            bufferProgress.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected void updateTimeRemaining(ViewOptions viewOptions) {
        if (timeRemaining != null) {
            // Live video never shows the time remaining, whatever the options say. The hooks run
            // on every refresh, not only on change, so overrides must tolerate repeats.
            boolean showTimeRemaining = (viewOptions == null || viewOptions.getShowTime()) && !isLive;
            timeRemaining.setVisibility(showTimeRemaining ? View.VISIBLE : View.GONE);
            if (timeRemaining.getVisibility() == GONE) {
                onTimeRemainingHidden();
            } else {
                onTimeRemainingShown();
            }
        }
    }

    /**
     * Restores the params captured when the layout was read.
     */
    protected void restoreTimeRemainingLayout() {
        if (timeRemaining != null) {
            timeRemaining.setLayoutParams(timeRemainingLayoutParams);
        }
    }

    protected void onTimeRemainingHidden() {

    }

    protected void onTimeRemainingShown() {

    }

    //
    // Fading in/out related
    //

    /**
     * Hide the controls.
     */
    @Override
    public void showSpinner() {
        // Drops pending hide runs so none fires during this fade. Does nothing when the chrome is
        // already not VISIBLE. Listeners are cleared before adding, so they never pile up on the
        // reused animator. onChromeVisibilityChanged(false) fires when the fade starts, not when
        // it ends.
        removeCallbacks(hideChromeTask);
        if (chromeViewGroup != null && isChromeVisible()) {
            chromeAnimator.cancel();
            chromeAnimator.setTarget(chromeViewGroup);
            chromeAnimator.setFloatValues(chromeViewGroup.getAlpha(), 0);
            chromeAnimator.setPropertyName("alpha");
            chromeAnimator.removeAllListeners();
            chromeAnimator.addListener(new HideAnimationListener(this));
            chromeAnimator.start();
            onChromeVisibilityChanged(false);
        }

    }

    /**
     * Earlier posts are not removed, so several pending runs can coexist. showChrome and
     * showSpinner clear all of them.
     */
    private void hideChromeDelayed(long delay) {
        postDelayed(hideChromeTask, delay);
    }

    private void toggleChrome() {
        if (isChromeVisible()) {
            showSpinner();
        } else {
            showChrome();
        }
    }

    protected void onChromeVisibilityChanged(final boolean visible) {
        // default implementation: noop
    }

    /**
     * Judged by visibility only, not alpha, so a partly faded chrome still counts as visible.
     */
    private boolean isChromeVisible() {
        return chromeViewGroup != null && chromeViewGroup.getVisibility() == View.VISIBLE;
    }

    /**
     * Any change shows the chrome. With toggling on, it auto-hides after 2000 ms. With toggling
     * off, it stays shown.
     */
    protected void setChromeToggleOnTouch(boolean isEnabled) {
        chromeToggleOnTouch = isEnabled;
        showChrome();
        if (chromeToggleOnTouch) {
            hideChromeDelayed(2000);
        }
    }

    public void showChrome() {
        // Cancel pending hides so an earlier scheduled run cannot hide the chrome just shown.
        // cancel() still notifies the current listeners, including one added by showSpinner.
        // Setting VISIBLE after it keeps the visibility this method wants. The fade starts from
        // the current alpha, for example 0.4 after an interrupted fade-out.
        removeCallbacks(hideChromeTask);
        if (chromeViewGroup != null && !isChromeVisible()) {
            chromeAnimator.cancel();
            chromeViewGroup.setVisibility(View.VISIBLE);
            chromeAnimator.setTarget(chromeViewGroup);
            chromeAnimator.setFloatValues(chromeViewGroup.getAlpha(), 1.0f);
            chromeAnimator.setPropertyName("alpha");
            chromeAnimator.removeAllListeners();
            chromeAnimator.start();
            onChromeVisibilityChanged(true);
        }
    }

    /**
     * Get the view options for the current window state. If there are no full-screen options
     * specified, the normal view options will be returned instead.
     *
     * @return Current view options.
     */
    @Override
    public ViewOptions getViewOptionsForWindowState() {
        BaseChromeOptions viewOptions = null;

        // A null window state yields null options. Full screen falls back to the windowed options
        // when no full screen options were given.
        if (windowState != null) {
            switch (windowState) {
                case WINDOWED:
                    viewOptions = windowedOptions;
                    break;
                case FULLSCREEN:
                    viewOptions = (fullScreenOptions != null) ? fullScreenOptions : windowedOptions;
                    break;
            }
        }

        // noinspection unchecked
        return (ViewOptions) viewOptions;
    }

    @Override
    public View getFullScreenToggle() {
        return fullScreenToggle;
    }

    @Override
    public View getClosedCaptionsToggle() {
        return closedCaptionsToggle;
    }

    @Override
    public View getTimeRemaining() {
        return timeRemaining;
    }
}

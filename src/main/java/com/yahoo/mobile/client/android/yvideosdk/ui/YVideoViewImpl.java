/*
 * Full player chrome that adds a play/pause button, a marked seek bar and a volume slider with its
 * toggle to the base playback view. Controls are found by id once layout inflation finishes. Each
 * setter stores its value or listener in a field and applies it to the widget only if that widget
 * exists at that moment. refreshViews runs the base updates and then this class's updates, which
 * read flags from the FullChromeOptions for the current window state; null options show every
 * control. Some updates also move the seek bar or the time-remaining label within the
 * RelativeLayout.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yahoo.mobile.client.android.yvideosdk.IdRes;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdSchedule;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.PlayState;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.YMarkedSeekBar;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.YPlayPauseButton;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.YVerticalSeekBar;

public class YVideoViewImpl extends YPlaybackViewImpl<FullChromeOptions> implements PlayerControlsView {

    protected YMarkedSeekBar seekBar;
    protected YPlayPauseButton playPauseButton;
    /**
     * Null until setVolumeSliderState is first called; while it is null, toggling and visual
     * updates of the slider do nothing.
     */
    protected VolumeSliderState volumeSliderState;
    protected YVerticalSeekBar volumeSlider;
    protected ImageView volumeSliderToggle;
    protected int volume;
    protected int volumeMax;
    protected View.OnClickListener volumeSliderToggleClickListener;
    protected View.OnClickListener playPauseClickListener;
    protected PlayState playState;
    protected android.widget.SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    protected android.widget.SeekBar.OnSeekBarChangeListener volumeSeekBarChangeListener;
    /**
     * Original seek bar params, captured when controls are found; they are restored later and also
     * supply the size used when the seek bar is moved.
     */
    protected RelativeLayout.LayoutParams seekBarLayoutParams;
    protected AdSchedule adSchedule;
    protected VolumeSliderStateListener volumeSliderStateListener;

    public YVideoViewImpl(Context context) {
        super(context);
    }

    public YVideoViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YVideoViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // By now the XML children exist, so findViewById can locate the controls.
        super.onFinishInflate();
        if (usesLayoutControls()) {
            getControlsFromLayout();
        }
    }

    /**
     * Subclasses can return false to skip the layout lookup and supply the controls some other
     * way.
     */
    protected boolean usesLayoutControls() {
        return true;
    }

    /**
     * A missing id leaves its field null, and the setters and updates here check for null before
     * touching a widget; an id that maps to a different view type throws ClassCastException at the
     * cast.
     */
    protected void getControlsFromLayout() {
        fullScreenToggle = (ImageView) findViewById(IdRes.full_screen_toggle);
        closedCaptionsToggle = (ImageView) findViewById(IdRes.closed_captions_toggle);
        bufferProgress = (ProgressBar) findViewById(IdRes.buffer_progress);
        chromeViewGroup = (ViewGroup) findViewById(IdRes.chrome_view_group);
        timeRemaining = (TextView) findViewById(IdRes.time_remaining);
        if (timeRemaining != null) {
            // Captured before any update moves the label, so restoreTimeRemainingLayout can put it
            // back in its original place.
            timeRemainingLayoutParams = (RelativeLayout.LayoutParams) timeRemaining.getLayoutParams();
        }
        playPauseButton = (YPlayPauseButton) findViewById(IdRes.play_pause);
        seekBar = (YMarkedSeekBar) findViewById(IdRes.seekbar);
        volumeSlider = (YVerticalSeekBar) findViewById(IdRes.volume_slider);
        volumeSliderToggle = (ImageView) findViewById(IdRes.volume_slider_toggle);
        if (seekBar != null) {
            seekBarLayoutParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
        }

        // Applies the current options to the newly found widgets. If windowState is still null,
        // the options are null and the seek bar shows unless isLive is set.
        refreshViews();
    }

    @Override
    protected void onChromeVisibilityChanged(boolean visible) {
        // Every chrome fade in or out resets the slider to Hidden, which notifies the listener if
        // it was Shown.
        setVolumeSliderState(VolumeSliderState.Hidden);
    }

    @Override
    public void setPlayPauseButtonClickListener(final View.OnClickListener listener) {
        // Stored even when the button is absent, but only applied here, so it takes effect only if
        // the button already exists when this is called.
        playPauseClickListener = listener;
        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(listener);
        }
    }

    /**
     * Update the seek change listener for the volume slider.
     *
     * @param listener
     *        {@link android.widget.SeekBar.OnSeekBarChangeListener} to be setup for the seek bar.
     */
    @Override
    public void setOnVolumeSliderSeekChangeListener(final SeekBar.OnSeekBarChangeListener listener) {
        volumeSeekBarChangeListener = listener;
        if (volumeSlider != null) {
            volumeSlider.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
        }
    }

    @Override
    public void setVolumeSliderToggleOnClickListener(final View.OnClickListener listener) {
        volumeSliderToggleClickListener = listener;
        if (volumeSliderToggle != null) {
            volumeSliderToggle.setOnClickListener(volumeSliderToggleClickListener);
        }
    }

    @Override
    public void setVolumeSliderStateChangedListener(VolumeSliderStateListener listener) {
        volumeSliderStateListener = listener;
    }

    @Override
    public void setPlayPauseButtonState(PlayState playState) {
        this.playState = playState;
        if (playPauseButton != null) {
            playPauseButton.setPlayState(playState);
        }
    }

    @Override
    public void setVolumeSliderState(VolumeSliderState volumeSliderState) {
        // The listener fires only on an actual change, including the first change from null. It
        // fires before the field is updated, so getVolumeSliderState still returns the old state
        // inside the callback.
        if (volumeSliderStateListener != null && this.volumeSliderState != volumeSliderState) {
            volumeSliderStateListener.onVolumeSliderStateChanged(volumeSliderState);
        }
        this.volumeSliderState = volumeSliderState;
        // Visuals are reapplied even when the state did not change.
        updateVolumeSliderVisuals();
    }

    @Override
    public void toggleVolumeSlider() {
        if (volumeSliderState == null) {
            return;
        }
        switch (volumeSliderState) {
            case Hidden:
                setVolumeSliderState(VolumeSliderState.Shown);
                break;
            case Shown:
                setVolumeSliderState(VolumeSliderState.Hidden);
                break;
            default:
                break;
        }
    }

    @Override
    public VolumeSliderState getVolumeSliderState() {
        return volumeSliderState;
    }

    @Override
    public PlayState getPlayPauseButtonState() {
        // Reads the button rather than the playState field, so this returns null when there is no
        // button, even after setPlayPauseButtonState.
        return playPauseButton == null ? null : playPauseButton.getPlayState();
    }

    @Override
    public void setProgressMax(int max) {
        // The base class keeps the value; the seek bar also receives it when present.
        super.setProgressMax(max);
        if (seekBar != null) {
            seekBar.setMax(max);
        }
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
        if (volumeSlider != null) {
            volumeSlider.setProgress(volume);
        }
    }

    @Override
    public void setVolumeMax(int max) {
        volumeMax = max;
        if (volumeSlider != null) {
            volumeSlider.setMax(volumeMax);
        }
    }

    @Override
    public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener listener) {
        seekBarChangeListener = listener;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        }
    }

    @Override
    public void setSeekBarAdBreakManager(AdSchedule adSchedule) {
        this.adSchedule = adSchedule;
        if (seekBar != null) {
            // Gives the schedule to the seek bar through setAdBreaksManager.
            seekBar.setAdBreaksManager(adSchedule);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public void refreshViews() {
        // Base updates run first; options are looked up again here because the base class does not
        // pass them on.
        super.refreshViews();
        FullChromeOptions viewOptions = getViewOptionsForWindowState();

        updateVolumeSlider(viewOptions);
        updatePlayPauseButton(viewOptions);
        updateSeekBar(viewOptions);
    }


    protected void updatePlayPauseButton(FullChromeOptions viewOptions) {
        if (playPauseButton != null) {
            // Shown when options are null or getShowAdBadge returns true.
            boolean isPlayPauseShown = (viewOptions == null || viewOptions.getShowAdBadge());
            playPauseButton.setVisibility(isPlayPauseShown ? View.VISIBLE : View.GONE);
            if (playPauseButton.getVisibility() == GONE) {
                // With the button gone, the seek bar is stretched from the left edge up to the
                // time-remaining label; otherwise its original params come back.
                moveSeekBarBesideTimeRemaining();
            } else {
                restoreSeekBarLayout();
            }
        }
    }

    protected void updateSeekBar(FullChromeOptions viewOptions) {
        if (seekBar != null) {
            // Example: with null options and isLive true, the seek bar is GONE.
            boolean isSeekBarShown = (viewOptions == null || viewOptions.getShowSeekBar()) && !isLive;
            seekBar.setVisibility(isSeekBarShown ? View.VISIBLE : View.GONE);
            seekBar.setDrawThumb(viewOptions == null || viewOptions.getShowMarkers());
            // Thumb drawing follows getShowMarkers and enabling follows getShowLiveIndicator; null
            // options turn both on.
            seekBar.setEnabled(viewOptions == null || viewOptions.getShowLiveIndicator());
        }
    }

    protected void updateVolumeSlider(FullChromeOptions viewOptions) {
        // Needs both the slider and its toggle; if either is missing, this update does nothing.
        if (volumeSlider != null && volumeSliderToggle != null) {
            boolean isVolumeSliderShown = (viewOptions == null || viewOptions.getShowCastButton());
            // This visibility is provisional: updateVolumeSliderVisuals below overrides it
            // according to the slider state, once that state is set.
            volumeSlider.setVisibility(isVolumeSliderShown ? VISIBLE : GONE);
            volumeSliderToggle.setVisibility(isVolumeSliderShown ? VISIBLE : GONE);

            if (!isVolumeSliderShown) {
                // With the volume controls gone, the time-remaining label is anchored to the
                // bottom-right corner.
                moveTimeRemainingToCorner();
            } else {
                // By default this restores the time-remaining label's original layout params.
                onVolumeSliderHidden();
            }
            updateVolumeSliderVisuals();
        }
    }

    @Override
    public View getPlayPauseButton() {
        return playPauseButton;
    }

    @Override
    public View getVolumeSliderToggle() {
        return volumeSliderToggle;
    }

    @Override
    public View getVolumeSlider() {
        return volumeSlider;
    }

    @Override
    public View getSeekBar() {
        return seekBar;
    }

    //
    // Volume slider
    //

    protected void updateVolumeSliderVisuals() {
        // Does nothing until a state is set and both widgets exist.
        if (volumeSliderState == null || volumeSlider == null || volumeSliderToggle == null) {
            return;
        }

        switch (volumeSliderState) {
            case Shown:
                volumeSliderToggle.setAlpha(0.3f);
                // The slider copies the toggle's visibility, so if the options hid the toggle
                // (GONE), a Shown slider stays GONE too.
                volumeSlider.setVisibility(volumeSliderToggle.getVisibility());
                break;
            case Hidden:
                volumeSliderToggle.setAlpha(1.0f);
                // Hidden always hides the slider and shows the toggle at full opacity.
                volumeSlider.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hook for subclasses; the default puts the time-remaining label back in its captured layout.
     */
    protected void onVolumeSliderHidden() {
        restoreTimeRemainingLayout();
    }

    protected void moveTimeRemainingToCorner() {
        if (timeRemaining != null) {
            // Builds fresh params from the captured width, height and bottom margin; no other
            // rules or margins from the original are carried over. This needs
            // timeRemainingLayoutParams to have been captured in getControlsFromLayout.
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(timeRemainingLayoutParams.width, timeRemainingLayoutParams.height);
            lps.bottomMargin = timeRemainingLayoutParams.bottomMargin;
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            timeRemaining.setLayoutParams(lps);
        }
    }

    protected void restoreSeekBarLayout() {
        if (seekBar != null) {
            // Put the seek bar back into its original place.
            seekBar.setLayoutParams(seekBarLayoutParams);
        }
    }

    protected void moveSeekBarBesideTimeRemaining() {
        if (seekBar != null) {
            // Uses the seek bar's captured size and bottom margin, so getControlsFromLayout must
            // have run; the new params align it to the parent's left and bottom and end it left of
            // the time_remaining view.
            RelativeLayout.LayoutParams timeRemainingLps = new RelativeLayout.LayoutParams(seekBarLayoutParams.width, seekBarLayoutParams.height);
            timeRemainingLps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            timeRemainingLps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            timeRemainingLps.addRule(RelativeLayout.LEFT_OF, IdRes.time_remaining);
            timeRemainingLps.bottomMargin = seekBarLayoutParams.bottomMargin;
            seekBar.setLayoutParams(timeRemainingLps);
        }
    }
}

/*
 * Video view that does not take its chrome controls from its layout but inflates each one the
 * first time the chrome options call for it. Each updateX override acts when options are null or
 * its option flag is true and the control field is still null. It inflates the control, gives it
 * its id, adds it to chromeViewGroup, and positions it through the shared ViewEntry using the
 * rules from initButtonRules. It then copies any stored listener and state onto the control and
 * lets the superclass update it. As a ViewConfig, the view maps ids back to these fields and
 * reports whether a control is visible. The buffer spinner is handled by a DelayedViewInflater
 * created in onFinishInflate.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.yvideosdk.IdRes;
import com.yahoo.mobile.client.android.yvideosdk.LayoutRes;
import com.yahoo.mobile.client.android.yvideosdk.layout.ViewConfig;
import com.yahoo.mobile.client.android.yvideosdk.layout.ViewEntry;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.YMarkedSeekBar;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.YPlayPauseButton;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.YVerticalSeekBar;

public class YLazyVideoViewImpl extends YVideoViewImpl implements ViewConfig {

    // View configuration specific to a lazy layout
    private static SparseArray<SparseArray<Integer>> buttonRules;
    /**
     * Both static fields are rebuilt by every constructor, so the newest instance's rules and
     * helper are the ones all instances use.
     */
    private static ViewEntry layoutHelper;

    private DelayedViewInflater chromeManager;
    /**
     * Passed to the DelayedViewInflater together with this view.
     */
    private ViewLoadCallback stateListener = new ProgressBarCallback(this);

    LayoutInflater inflater;

    public YLazyVideoViewImpl(final Context context) {
        super(context);
        initialize();
    }

    public YLazyVideoViewImpl(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Must run in the constructors, because onFinishInflate passes layoutHelper and inflater to
     * the DelayedViewInflater.
     */
    void initialize() {
        initButtonRules();
        layoutHelper = new ViewEntry(buttonRules);
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bufferProgress is passed as it stands at this point, which can be null because controls
        // here are created lazily.
        chromeViewGroup = (ViewGroup) findViewById(IdRes.chrome_view_group);
        // chromeManager exists only after this runs. updateBufferProgress and setLoading use it without a
        // null check.
        chromeManager = new DelayedViewInflater(bufferProgress, inflater, this, this, layoutHelper, stateListener);


    }

    @Override
    protected boolean usesLayoutControls() {
        return false;
    }

    // Relative layout rules for each lazily added control, keyed by view id
    private void initButtonRules() {
        // Each entry maps a RelativeLayout verb either to an anchor view id (LEFT_OF, RIGHT_OF) or
        // to toRightOf for verbs that need no anchor. Play/pause sits at bottom left, the seek bar
        // runs right of it and left of the time label, and the time label sits left of the volume
        // toggle at bottom right. Closed captions sit left of the full screen toggle at top right.
        buttonRules = new SparseArray<SparseArray<Integer>>();
        final int toRightOf = 1;

        SparseArray<Integer> playPauseRules = new SparseArray<Integer>();
        playPauseRules.append(RelativeLayout.ALIGN_PARENT_LEFT, toRightOf);
        playPauseRules.append(RelativeLayout.ALIGN_PARENT_BOTTOM, toRightOf);
        buttonRules.append(IdRes.play_pause, playPauseRules);

        SparseArray<Integer> volumeToggleRules = new SparseArray<Integer>();
        volumeToggleRules.append(RelativeLayout.ALIGN_PARENT_RIGHT, toRightOf);
        volumeToggleRules.append(RelativeLayout.ALIGN_PARENT_BOTTOM, toRightOf);
        buttonRules.append(IdRes.volume_slider_toggle, volumeToggleRules);

        SparseArray<Integer> volumeSliderRules = new SparseArray<Integer>();
        volumeSliderRules.append(RelativeLayout.ALIGN_PARENT_RIGHT, toRightOf);
        volumeSliderRules.append(RelativeLayout.ALIGN_PARENT_BOTTOM, toRightOf);
        buttonRules.append(IdRes.volume_slider, volumeSliderRules);

        SparseArray<Integer> timeRemainingRules = new SparseArray<Integer>();
        timeRemainingRules.append(RelativeLayout.LEFT_OF, IdRes.volume_slider_toggle);
        timeRemainingRules.append(RelativeLayout.ALIGN_PARENT_BOTTOM, toRightOf);
        buttonRules.append(IdRes.time_remaining, timeRemainingRules);

        SparseArray<Integer> fullScreenRules = new SparseArray<Integer>();
        fullScreenRules.append(RelativeLayout.ALIGN_PARENT_TOP, toRightOf);
        fullScreenRules.append(RelativeLayout.ALIGN_PARENT_RIGHT, toRightOf);
        buttonRules.append(IdRes.full_screen_toggle, fullScreenRules);

        SparseArray<Integer> closedCaptionsRules = new SparseArray<Integer>();
        closedCaptionsRules.append(RelativeLayout.LEFT_OF, IdRes.full_screen_toggle);
        buttonRules.append(IdRes.closed_captions_toggle, closedCaptionsRules);

        SparseArray<Integer> seekBarRules = new SparseArray<Integer>();
        seekBarRules.append(RelativeLayout.RIGHT_OF, IdRes.play_pause);
        seekBarRules.append(RelativeLayout.LEFT_OF, IdRes.time_remaining);
        seekBarRules.append(RelativeLayout.ALIGN_PARENT_BOTTOM, toRightOf);
        buttonRules.append(IdRes.seekbar, seekBarRules);

        SparseArray<Integer> bufferProgressRules = new SparseArray<Integer>();
        bufferProgressRules.append(RelativeLayout.CENTER_IN_PARENT, toRightOf);
        buttonRules.append(IdRes.buffer_progress, bufferProgressRules);
    }

    @Override
    public View getControlView(int id) {
        // Returns null for any id that is not one of the eight lazily placed controls, or whose
        // control has not been created yet.
        return id == IdRes.seekbar ? seekBar :
               id == IdRes.volume_slider_toggle ? volumeSliderToggle :
               id == IdRes.volume_slider ? volumeSlider :
               id == IdRes.time_remaining ? timeRemaining :
               id == IdRes.full_screen_toggle ? fullScreenToggle :
               id == IdRes.closed_captions_toggle ? this.closedCaptionsToggle :
               id == IdRes.play_pause ? playPauseButton :
               id == IdRes.buffer_progress ? bufferProgress : null;
    }

    @Override
    public boolean isViewVisible(View v) {
        // A control counts as visible only when it exists, is attached to a parent and is not
        // GONE. INVISIBLE still counts as visible.
        return v != null && v.getParent() != null && v.getVisibility() != GONE;
    }

    @Override
    protected void updateBufferProgress(FullChromeOptions options) {
        // && binds tighter than ||, so the superclass handles the update when the spinner already
        // exists or the options hide the seek bar. Otherwise the DelayedViewInflater is started,
        // for example when options are null and there is no spinner yet.
        if (options != null && !options.getShowSeekBar() || bufferProgress != null) {
            super.updateBufferProgress(options);
        } else {
            chromeManager.start();
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        if (!loading) {
            // Once loading ends, pending inflation is stopped before the superclass updates the
            // loading state.
            chromeManager.stop();
        }
        super.setLoading(loading);
    }

    @Override
    protected void updatePlayPauseButton(FullChromeOptions options) {
        // The id is set before rules are applied because the seek bar's RIGHT_OF rule names
        // play_pause.
        if((options == null || options.getShowChapters()) && playPauseButton == null) {
            playPauseButton = (YPlayPauseButton) inflater.inflate(LayoutRes.play_pause, this, false);
            playPauseButton.setId(IdRes.play_pause);
            chromeViewGroup.addView(playPauseButton);
            layoutHelper.applyRules(playPauseButton, this);
            if (playPauseClickListener != null) {
                playPauseButton.setOnClickListener(playPauseClickListener);
            }
            // A button created late takes the stored listener and play state so it matches the
            // player.
            playPauseButton.setPlayState(playState);
        }

        super.updatePlayPauseButton(options);
    }

    @Override
    protected void updateSeekBar(FullChromeOptions options) {
        if((options == null || options.getShowMarkers()) && seekBar == null) {
            seekBar = (YMarkedSeekBar) inflater.inflate(LayoutRes.seekbar, this, false);
            seekBar.setId(IdRes.seekbar);
            // Read before addView, so seekBarLayoutParams holds the params from the inflated
            // layout.
            seekBarLayoutParams = (RelativeLayout.LayoutParams) seekBar.getLayoutParams();
            chromeViewGroup.addView(seekBar);
            layoutHelper.applyRules(seekBar, this);
            if (seekBarChangeListener != null) {
                seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            }

            if(adSchedule != null) seekBar.setAdBreaksManager(adSchedule);
            seekBar.setProgress(0);
            // ProgressBar clamps progress to its max, so the max is set before the stored progress
            // is applied.
            seekBar.setMax(progressMax);
            seekBar.setProgress(progress);
        }

        super.updateSeekBar(options);
    }

    @Override
    protected void updateVolumeSlider(FullChromeOptions options) {
        // The toggle and the slider are created together, based only on volumeSlider being null,
        // and both are added before their rules are applied.
        if((options == null || options.getShowAdBadge()) && volumeSlider == null) {
            volumeSliderToggle = (ImageView) inflater.inflate(LayoutRes.volume_slider_toggle, this, false);
            volumeSliderToggle.setId(IdRes.volume_slider_toggle);
            volumeSlider = (YVerticalSeekBar) inflater.inflate(LayoutRes.volume_slider, this, false);
            volumeSlider.setId(IdRes.volume_slider);
            chromeViewGroup.addView(volumeSliderToggle);
            chromeViewGroup.addView(volumeSlider);
            layoutHelper.applyRules(volumeSliderToggle, this);
            layoutHelper.applyRules(volumeSlider, this);
            if (volumeSliderToggleClickListener != null) {
                volumeSliderToggle.setOnClickListener(volumeSliderToggleClickListener);
            }
            if (volumeSeekBarChangeListener != null) {
                volumeSlider.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
            }
            // Restore slider state
            volumeSlider.setProgress(volume);
            volumeSlider.setMax(volumeMax);
        }

        super.updateVolumeSlider(options);
    }

    @Override
    protected void updateClosedCaptionsToggle(FullChromeOptions options) {
        // Besides the option check, the toggle is created only when closed captions are not
        // NOT_AVAILABLE.
        if ((options == null || options.getShowFullscreenButton()) &&
            closedCaptionState != ClosedCaptionState.NOT_AVAILABLE && closedCaptionsToggle == null) {
            closedCaptionsToggle = (ImageView) inflater.inflate(LayoutRes.closed_captions_toggle, this, false);
            closedCaptionsToggle.setId(IdRes.closed_captions_toggle);
            chromeViewGroup.addView(closedCaptionsToggle);
            layoutHelper.applyRules(closedCaptionsToggle, this);
            if (closedCaptionsClickListener != null) {
                closedCaptionsToggle.setOnClickListener(closedCaptionsClickListener);
            }
        }

        super.updateClosedCaptionsToggle(options);
    }

    @Override
    protected void updateTimeRemaining(FullChromeOptions options) {
        if ((options == null || options.getShowTime()) && timeRemaining == null) {
            timeRemaining = (TextView) inflater.inflate(LayoutRes.time_remaining, this, false);
            timeRemaining.setId(IdRes.time_remaining);
            // Kept as the inflated params, the same way the seek bar's params are cached.
            timeRemainingLayoutParams = (RelativeLayout.LayoutParams) timeRemaining.getLayoutParams();
            chromeViewGroup.addView(timeRemaining);
            layoutHelper.applyRules(timeRemaining, this);
            // Shows the stored text at once so a newly added label matches the current time state.
            timeRemaining.setText(timeRemainingText);
        }

        super.updateTimeRemaining(options);
    }

    @Override
    protected void updateFullScreenToggle(FullChromeOptions options) {
        // The full screen toggle is driven by getShowVolume.
        if((options == null || options.getShowVolume()) && fullScreenToggle == null) {
            fullScreenToggle = (ImageView) inflater.inflate(LayoutRes.full_screen_toggle, this, false);
            fullScreenToggle.setId(IdRes.full_screen_toggle);
            chromeViewGroup.addView(fullScreenToggle);
            layoutHelper.applyRules(fullScreenToggle, this);
            if (fullScreenToggleClickListener != null) {
                fullScreenToggle.setOnClickListener(fullScreenToggleClickListener);
            }
        }

        super.updateFullScreenToggle(options);
    }
}

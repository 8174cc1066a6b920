package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.View;
import android.widget.SeekBar;

import com.yahoo.mobile.client.android.yvideosdk.ads.AdSchedule;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.PlayState;

/**
 * <p>{@link PlayerView} with basic playback controls like a play/pause button, a seek bar
 * and a volume slider.</p>
 */
public interface PlayerControlsView extends PlayerView<FullChromeOptions> {

    /**
     * @return the button that shows the user (if in an actionable state) that to initiate playback from
     * from a pause state or continue playback from a paused state.
     */
    View getPlayPauseButton();

    /**
     * Sets the play/pause button's state.
     */
    void setPlayPauseButtonState(PlayState playState);

    /**
     * Returns the play/pause button's current state.
     */
    PlayState getPlayPauseButtonState();

    /**
     * Returns the seek bar. Its listener is set through setOnSeekBarChangeListener.
     */
    View getSeekBar();

    /**
     * Sets the volume slider's current volume
     */
    void setVolume(int volume);

    /**
     * Sets the maximum volume the volume slider can present
     */
    void setVolumeMax(int maxVolume);

    /**
     * Show or hides the volume slider
     */
    void setVolumeSliderState(VolumeSliderState volumeSliderVisibility);

    /**
     * Get the Volume Slider Toggle Label
     */
    View getVolumeSliderToggle();

    /**
     * Sets the listener notified when the volume slider is shown or hidden
     */
    void setVolumeSliderStateChangedListener(VolumeSliderStateListener listener);

    /**
     * Get the Volume Slider
     */
    View getVolumeSlider();

    /**
     * Callers read this after toggleVolumeSlider to learn the slider's new state.
     */
    VolumeSliderState getVolumeSliderState();

    /**
     * Sets the on click listeners for each control
     */
    void setVolumeSliderToggleOnClickListener(View.OnClickListener volumeSliderToggleOnClickListener);

    /**
     * Sets the click listener for the play/pause button.
     */
    void setPlayPauseButtonClickListener(View.OnClickListener playPauseButtonClickListener);

    /**
     * Sets the on seekbar change listeners for each control
     */
    void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener);

    /**
     * Listener for the volume slider, kept apart from the seek bar listener.
     */
    void setOnVolumeSliderSeekChangeListener(SeekBar.OnSeekBarChangeListener volumeSliderSeekChangeListener);

    /**
     * Performs toggle action on the Volume Slider
     */
    void toggleVolumeSlider();

    /**
     * Sets the seekbar with an ad manager
     */
    void setSeekBarAdBreakManager(AdSchedule adBreakManager);
}

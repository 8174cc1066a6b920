/*
 * Volume slider listener that pushes each progress value to the player during a drag. It updates
 * the slider's spoken percent on every change and reports the start and end values when the drag
 * stops.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.widget.SeekBar;

import com.yahoo.mobile.client.android.yvideosdk.ui.widget.AccessibilityAware;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ControlsPresenter controls;
    private int startProgress;

    VolumeSeekListener(ControlsPresenter controls) {
        this.controls = controls;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The flag is raised at touch start and cleared at touch end, so progress set outside a
        // drag only updates the description.
        if (controls.volumeInitialized) {
            controls.player.setVolume(controls.view.getContext(), progress);
        }

        // Float division comes before scaling: progress 30 of max 60 gives 0.5 * 100 = 50, where
        // integer division would give 0.
        int updateVolume = (int) ((float) progress / seekBar.getMax() * 100);
        controls.layoutHelper.describeVolumePercent(controls.view.getVolumeSlider(), String.valueOf(updateVolume));
        if (seekBar instanceof AccessibilityAware) {
            controls.layoutHelper.announceProgress((AccessibilityAware) seekBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startProgress = seekBar.getProgress();
        controls.volumeInitialized = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controls.volumeInitialized = false;
        controls.player.trackVolumeChange(startProgress, seekBar.getProgress());
    }
}

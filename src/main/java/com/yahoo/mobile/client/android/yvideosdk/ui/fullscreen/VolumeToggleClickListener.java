/*
 * Toggle listener that flips the volume slider and reports the tap to the player.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.view.View;

import com.yahoo.mobile.client.android.yvideosdk.ui.PlayerControlsView;
import com.yahoo.mobile.client.android.yvideosdk.ui.VolumeSliderState;

class VolumeToggleClickListener implements View.OnClickListener {
    final ControlsPresenter controller;
    final PlayerControlsView view;

    VolumeToggleClickListener(ControlsPresenter controller,
                              PlayerControlsView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.toggleVolumeSlider();
        // Read after toggling, so it reports the new state: true when the slider has just been
        // shown.
        controller.player.trackVolumeTap(VolumeSliderState.Shown == view.getVolumeSliderState());
    }
}

/*
 * Reacts to the volume slider being shown or hidden: on show it refreshes the volume through the
 * presenter, and in both cases it updates the toggle's accessibility description to match.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import com.yahoo.mobile.client.android.yvideosdk.ui.PlayerControlsView;
import com.yahoo.mobile.client.android.yvideosdk.ui.VolumeSliderState;
import com.yahoo.mobile.client.android.yvideosdk.ui.VolumeSliderStateListener;

class VolumeSliderStateAdapter implements VolumeSliderStateListener {
    final ControlsPresenter controller;
    final PlayerControlsView view;

    VolumeSliderStateAdapter(ControlsPresenter controller,
                             PlayerControlsView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onVolumeSliderStateChanged(VolumeSliderState volumeSliderState) {
        // There is no default case, so any further state value would update nothing.
        switch (volumeSliderState) {
            case Shown:
                controller.updateVolume();
                controller.layoutHelper.describeShowVolume(view.getVolumeSliderToggle());
                break;
            case Hidden:
                controller.layoutHelper.describeHideVolume(view.getVolumeSliderToggle());
                break;
        }
    }
}

/*
 * Click listener that toggles between play and pause through the controls presenter on each tap of
 * its view.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final ControlsPresenter controls;

    ControlClickListener(ControlsPresenter controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View v) {
        controls.togglePlayPause();
    }
}

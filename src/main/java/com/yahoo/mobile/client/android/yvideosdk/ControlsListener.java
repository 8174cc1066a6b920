package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.ui.ViewContext;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.DialogListener;

/**
 * A listener to overlay visibility to manage ui state and audio focus
 */
class ControlsListener implements DialogListener {
    final PlaybackController owner;

    ControlsListener(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void onShow() {
        owner.viewManager.showOverlay(ViewContext.PRE_PLAY);
    }

    @Override
    public void onHide() {
        // If nothing is playing when the controls hide, play is recorded as requested instead.
        if (owner.isPlaying()) {
            owner.viewManager.stopVideoPresenter();
        } else {
            owner.playRequested = true;
        }

        // if entering fullscreen or detached, grab our audio focus
        if (owner.isFullscreenOrDetached()) {
            owner.requestAudioFocus();
        } else {
            // Outside fullscreen or detached mode, audio focus is given up every time the controls
            // hide.
            owner.abandonAudioFocus();
        }
    }
}

/*
 * Focus listener registered on the fullscreen dialog by FullscreenController.setDialog; it passes
 * each focus change to the controller's player and does nothing while that player is null.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import com.yahoo.mobile.client.android.yvideosdk.ui.widget.FocusChangeListener;

/**
 * Forwards dialog focus changes to the player.
 */
class ControlsToggleListener implements FocusChangeListener {

    final FullscreenController owner;

    ControlsToggleListener(FullscreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChanged(boolean isFocused) {
        if (owner.player != null) {
            owner.player.handleWindowFocus(isFocused);
        }
    }
}

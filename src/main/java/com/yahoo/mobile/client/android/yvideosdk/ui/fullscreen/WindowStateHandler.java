/*
 * Transition listener that sets the player's volume when a window transition ends: unmuted in
 * fullscreen, muted when windowed with the host visible. Transition starts are ignored.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;

public class WindowStateHandler implements WindowTransitionListener {

    private PlaybackController player;

    public WindowStateHandler(PlaybackController player) {
        this.player = player;
    }

    @Override
    public void onTransitionStarted(WindowState selected) {

    }

    @Override
    public void onTransitionEnded(WindowState selected) {
        if (WindowState.FULLSCREEN.equals(selected)) {
            player.unmuteVolume();

        } else if (WindowState.WINDOWED.equals(selected) && player.isHostVisible()) {
            player.muteVolume();
        }
    }
}

package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;

import java.lang.ref.WeakReference;

/**
 * Holds the player through a weak reference so that holding this
 * object does not keep the player alive.
 */
public class WeakPlayerHolder {

    /**
     * Weak, so a holder outliving the player does not keep it alive.
     */
    WeakReference<PlaybackController> playerRef;

    public WeakPlayerHolder(PlaybackController player) {
        playerRef = new WeakReference<>(player);
    }

    private PlaybackController getPlayer() {
        return playerRef.get();
    }


    /**
     * Asks the player to reload, if it is still available.
     */
    public void invokePlayerAction() {
        // get() returns null once the player is collected, and then nothing happens.
        PlaybackController player = getPlayer();
        if (player != null) {
            player.reloadAfterError();
        }
    }
}

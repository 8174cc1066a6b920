package com.yahoo.mobile.client.android.yvideosdk;

/**
 * Listener for the ready and stopped states of a player.
 */
public interface StateListener {
    void onReady();

    /**
     * This has no counterpart in PlaybackListener, which instead reports visibility changes.
     */
    void onStop();
}

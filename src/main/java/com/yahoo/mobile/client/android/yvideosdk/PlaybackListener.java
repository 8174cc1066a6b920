package com.yahoo.mobile.client.android.yvideosdk;

/**
 * Listener for the readiness and visibility of a playback session.
 */
public interface PlaybackListener {
    /**
     * This has the same signature as StateListener.onReady, so one method in a class implementing
     * both serves both.
     */
    void onReady();

    void onVisibilityChanged(boolean isVisible);
}

package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

/**
 * Notifies full screen toggle clicks.
 */
public interface FullscreenListener {
    /**
     * Callback triggered when the full screen toggle is clicked.
     *
     */
    void onFullscreenToggled();
}

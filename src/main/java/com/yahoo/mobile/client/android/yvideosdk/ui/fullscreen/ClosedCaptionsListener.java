package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

/**
 * Notifies closed captions toggle clicks.
 */
public interface ClosedCaptionsListener {
    /**
     * Callback triggered when the closed captions toggle is clicked.
     */
    void onClosedCaptionsToggled();
}

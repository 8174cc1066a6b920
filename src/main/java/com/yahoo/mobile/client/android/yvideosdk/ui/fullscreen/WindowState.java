package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

/**
 * Window states the player can be shown in.
 */
public enum WindowState {
    /**
     * Also passed to transition listeners as the target state or the resulting state.
     */
    WINDOWED, FULLSCREEN;
}

package com.yahoo.mobile.client.android.yvideosdk.analytics;

/**
 * Display modes of the player
 */
public enum ScreenMode {
    /**
     * Passed as the value of the screen mode tracking events.
     */
    FULL,
    WINDOW
}

package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

/**
 * The state that a play/pause button shows. Layouts select it by ordinal.
 */
public enum PlayState {
    Playing,
    Paused;

    public static PlayState fromOrdinal(int ordinal) {
        return values()[ordinal];
    }
}

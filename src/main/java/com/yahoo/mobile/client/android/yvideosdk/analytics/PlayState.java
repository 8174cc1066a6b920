/*
 * Play or pause state, sent as the value of a play/pause tap event.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics;

public enum PlayState {
    PLAY,
    PAUSE
}

/*
 * Events that advance a fullscreen dialog transition once a step finishes.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

enum TransitionEvent {
    FULLSCREEN_SHOWN_DIALOG,
    ANIMATING_TO_FULLSCREEN_ENDED,
    ANIMATING_TO_WINDOWED_ENDED,
    DISMISSED_DIALOG
}

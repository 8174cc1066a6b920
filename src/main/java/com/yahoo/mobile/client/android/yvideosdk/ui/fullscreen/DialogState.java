/*
 * Steps of the fullscreen dialog's show, animate and dismiss cycle.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

enum DialogState {
    SHOWING_DIALOG,
    ANIMATING_TO_FULLSCREEN,
    FULLSCREEN,
    ANIMATING_TO_WINDOWED,
    DISMISSING_DIALOG,
    WINDOWED
}

/*
 * When the Primetime player's view is attached to a window, clears the player's resumed flag,
 * which onHostPause had set. Detaching does nothing.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.view.View;

class PrimetimeAttachListener implements View.OnAttachStateChangeListener {

    final PrimetimePlayer primetimePlayer;

    PrimetimeAttachListener(PrimetimePlayer primetimePlayer) {
        this.primetimePlayer = primetimePlayer;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        primetimePlayer.resumed = false;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}

/*
 * Retry button listener that runs the player action of the owning error overlay's controller on
 * each tap.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DefaultErrorOverlay owner;

    RetryClickListener(DefaultErrorOverlay owner) {
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        owner.customOverlayController.invokePlayerAction();
    }
}

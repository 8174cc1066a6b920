package com.yahoo.mobile.client.android.yvideosdk;

import android.graphics.Bitmap;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.BitmapCallback;

/**
 * A callback to receive bitmaps for a state
 */
class BitmapStateListener implements BitmapCallback {

    final BitmapState state;

    /**
     * Constructs a new BitmapStateListener for the given state
     */
    BitmapStateListener(BitmapState state) {
        this.state = state;
    }

    /**
     * Forwards every bitmap to the owning state, which either keeps it or hands it to a provider.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        state.onBitmapReady(bitmap);
    }

}

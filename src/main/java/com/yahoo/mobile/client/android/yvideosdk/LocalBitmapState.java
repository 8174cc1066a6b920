package com.yahoo.mobile.client.android.yvideosdk;

import android.graphics.Bitmap;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * A state implementation that stores and retrieves the bitmap locally
 */
final class LocalBitmapState extends BitmapState {

    private final String tag = LocalBitmapState.class.getSimpleName();

    // the currently assigned bitmap
    private Bitmap bitmap;

    /**
     * Constructs a new bitmap state
     */
    LocalBitmapState(StateSettings settings) {
        super(settings);
    }

    @Override
    Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    void onBitmapReady(Bitmap newBitmap) {
        AppLog.debug(tag, "setting current bitmap for state");

        // Replaces any earlier bitmap, null included; getBitmap returns null until a bitmap has
        // arrived.
        bitmap = newBitmap;
    }

}

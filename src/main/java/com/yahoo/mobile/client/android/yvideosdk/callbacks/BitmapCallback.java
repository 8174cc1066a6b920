/*
 * Receives a loaded Bitmap; ThumbnailTask delivers null when loading fails.
 */
package com.yahoo.mobile.client.android.yvideosdk.callbacks;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap result);
}

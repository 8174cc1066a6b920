/*
 * Declares two bitmap operations, scaling by a pixel count and cropping to given dimensions, each
 * returning a Bitmap.
 */
package com.yahoo.mobile.client.share.search.api;

import android.graphics.Bitmap;

public interface BitmapTransformer {
    Bitmap scaleBitmap(Bitmap bitmap, int pixels);
    Bitmap cropBitmap(Bitmap bitmap, int cropHeight, int cropWidth, int targetDimension, boolean force);
}

/*
 * Runs after a bitmap is decoded and turns every pixel equal to the top-left one fully
 * transparent, leaving immutable bitmaps untouched. CardUtils.createDefaultImageOptions installs
 * one shared instance as the image transform on KitKat and later.
 */
package com.yahoo.android.cards.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.yahoo.mobile.client.share.imagecache.codec.BitmapListener;

/**
 * Makes every pixel of a mutable bitmap that matches its top-left pixel transparent.
 */
final class TransparentBackgroundProcessor implements BitmapListener {

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onDecoded(final Bitmap bitmap) {
        if (bitmap.isMutable()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
                // Marks the bitmap as having alpha, so the cleared pixels draw as transparent.
                bitmap.setHasAlpha(true);
            }

            int[] pixels = new int[width * height];
            // Pixels come back row by row with a stride of width, so index 0 is the top-left
            // corner.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int basePixel = pixels[0];
            for (int i = 0; i < pixels.length; ++i) {
                // Only exact ARGB matches are cleared; a near-identical shade stays opaque.
                if (pixels[i] == basePixel) {
                    pixels[i] = 0x00000000;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
    }
}

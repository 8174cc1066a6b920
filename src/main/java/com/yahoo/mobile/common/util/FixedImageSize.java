package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Scales a loaded bitmap to the width and height that ImageFetcher.loadResized asks for.
 */
class FixedImageSize implements BitmapProcessor {
    final ImageFetcher fetcher;
    final int width;
    final int height;

    FixedImageSize(ImageFetcher fetcher, int width, int height) {
        this.fetcher = fetcher;
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

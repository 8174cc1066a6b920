package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.yahoo.doubleplay.view.util.ScreenMetrics;

/**
 * Scales a loaded bitmap to the layout width, keeping its aspect ratio.
 */
class ScreenImageSize implements BitmapProcessor {
    final ImageFetcher fetcher;

    ScreenImageSize(ImageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = ScreenMetrics.getLayoutWidth(fetcher.context);
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
            return bitmap;
        }
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, Math.max(1, height), true);
    }
}

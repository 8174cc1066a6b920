package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

/**
 * Only the callback that carries a Bitmap does any work. The other three callbacks do nothing, so
 * failures go unreported to subclasses.
 */
public class BaseImageLoadListener implements a_2 {
    long startTime;

    public BaseImageLoadListener(long pStartTime) {
        startTime = pStartTime;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void b(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap is dropped, so onBitmapLoaded always gets a non-null bitmap.
        if (loadedImage != null) {
            onBitmapLoaded(loadedImage, startTime);
        }
    }

    /**
     * Subclasses compare startTime against System.nanoTime() / 1000000, so it must come from that
     * clock, in milliseconds.
     */
    public void onBitmapLoaded(Bitmap bitmap, long startTime) {
    }
}

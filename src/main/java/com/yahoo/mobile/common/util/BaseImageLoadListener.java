/*
 * Adapts the image loader's listener interface so that subclasses only override onBitmapLoaded.
 * The start, cancel and fail events do nothing. A completed load is forwarded together with the
 * start time given at construction, which the shown callers take as milliseconds from
 * System.nanoTime().
 */
package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BaseImageLoadListener implements ImageLoadingListener {
    long startTime;

    public BaseImageLoadListener(long pStartTime) {
        startTime = pStartTime;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completion with a null bitmap is dropped, so subclasses never see a null image.
        if (loadedImage != null) {
            onBitmapLoaded(loadedImage, startTime);
        }
    }

    public void onBitmapLoaded(Bitmap bitmap, long startTime) {
    }
}

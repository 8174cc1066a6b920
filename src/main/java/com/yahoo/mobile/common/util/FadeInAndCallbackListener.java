/*
 * Image listener for ImageFetcher.load(). It makes the view visible again, fades the image in when
 * the load took longer than 30 ms, and then calls the optional callback.
 */
package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.yahoo.doubleplay.AnimResources;

class FadeInAndCallbackListener extends BaseImageLoadListener {
    final ImageView imageView;
    final ImageFetcher fetcher;
    final ActionCallback callback;

    FadeInAndCallbackListener(ImageFetcher pFetcher, long pStartTime, ImageView pImageView, ActionCallback pCb) {
        super(pStartTime);
        imageView = pImageView;
        fetcher = pFetcher;
        callback = pCb;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, long startTime) {
        imageView.setVisibility(View.VISIBLE);
        // For example, a start at 1000 ms and a load at 1045 ms give 45, which animates. A load at
        // 1020 ms gives 20, and the image simply appears.
        long loadTime = (System.nanoTime() / 1000000) - startTime;
        // add animation for non-cache case.
        if (loadTime > 30) {
            final Animation user_image_in = AnimationUtils.loadAnimation(fetcher.context, AnimResources.fadein);
            imageView.startAnimation(user_image_in);
        }
        // The callback runs right after the animation starts, not when it ends.
        if (callback != null) {
            callback.invoke();
        }
    }
}

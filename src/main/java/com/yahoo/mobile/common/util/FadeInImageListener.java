/*
 * Image listener for ImageFetcher.loadWithAnimation(). It fades the image in only when the load
 * took more than 30 ms and leaves the view's visibility unchanged.
 */
package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.yahoo.doubleplay.AnimResources;

class FadeInImageListener extends BaseImageLoadListener {
    final ImageView imageView;
    final ImageFetcher fetcher;

    FadeInImageListener(ImageFetcher pFetcher, long pStartTime, ImageView pImageView) {
        super(pStartTime);
        imageView = pImageView;
        fetcher = pFetcher;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, long startTime) {
        long loadTime = (System.nanoTime() / 1000000) - startTime;

        if (loadTime > 30) {
            // This needs fetcher.context, which ImageFetcher.init() sets, to load the fade
            // animation.
            final Animation user_image_in = AnimationUtils.loadAnimation(fetcher.context, AnimResources.fadein);
            imageView.startAnimation(user_image_in);
        }
    }
}

/*
 * Image listener for ImageFetcher.loadWithFade(). That method hides the view before loading, so
 * this listener shows the view again and fades the image in when the load took over 30 ms.
 */
package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.yahoo.doubleplay.AnimResources;

class FadeInOnlyListener extends BaseImageLoadListener {
    final ImageView imageView;
    final ImageFetcher fetcher;

    FadeInOnlyListener(ImageFetcher pFetcher, long pStartTime, ImageView pImageView) {
        super(pStartTime);
        imageView = pImageView;
        fetcher = pFetcher;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, long startTime) {
        // The view is made visible before the load time is checked, so a fast load shows the image
        // at once without animation.
        imageView.setVisibility(View.VISIBLE);
        long loadTime = (System.nanoTime() / 1000000) - startTime;
        // add animation for non-cache case.
        if (loadTime > 30) {
            final Animation user_image_in = AnimationUtils.loadAnimation(fetcher.context, AnimResources.fadein);
            imageView.startAnimation(user_image_in);
        }
    }
}

package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.yahoo.doubleplay.AnimResources;

/**
 * An image loader callback that fades in the bitmap
 */
class FadeInBitmapCallback extends BaseImageLoadListener {

    final ImageView imageView;
    final ImageFetcher loader;

    FadeInBitmapCallback(final ImageFetcher loader, long requestStartTimeMillis, final ImageView imageView) {
        super(requestStartTimeMillis);
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, long fetchTimeMillis) {
        // The view is made visible before any animation starts, so the fade-in acts on a shown
        // view and a fast load still appears without fading.
        imageView.setVisibility(View.VISIBLE);

        // only fade in when more than 30 ms have passed since the given time
        if (System.nanoTime() / 1000000L - fetchTimeMillis > 30) {
            // fetchTimeMillis must be on the System.nanoTime() clock in milliseconds, not
            // wall-clock time; e.g. now 1,040 and fetch 1,000 gives 40, so the fade runs.
            final Animation anim = AnimationUtils.loadAnimation(loader.context, AnimResources.fadein);
            imageView.startAnimation(anim);
        }
    }
}

package com.yahoo.mobile.client.android.homerun.fragment;

import android.graphics.drawable.Drawable;

import com.yahoo.mobile.client.android.homerun.helpers.ImageCrossfader;

/**
 * Captures the hero image, drawable and duration, so the crossfade between the two big top
 * images uses the values from when it was posted.
 */
class CategoryPagerImageRunnable implements Runnable {
    final CategoryPagerFragment fragment;
    final String heroImage;
    final Drawable drawable;
    final long duration;

    CategoryPagerImageRunnable(CategoryPagerFragment categoryPagerFragment, String targetHeroImage, Drawable targetDrawable, long targetDuration) {
        fragment = categoryPagerFragment;
        heroImage = targetHeroImage;
        drawable = targetDrawable;
        duration = targetDuration;
    }

    @Override
    public void run() {
        ImageCrossfader.crossfade(heroImage, drawable, duration, fragment.bigtopImage, fragment.bigtopImage2);
    }
}

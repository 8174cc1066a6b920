package com.yahoo.mobile.client.android.homerun.fragment;

import android.graphics.drawable.Drawable;

import com.yahoo.mobile.client.android.homerun.helpers.ImageCrossfader;

/**
 * Captures the heroImage, drawable and id, so the crossfade between the two big top images uses the
 * values from when it was posted.
 */
class CategoryPagerImageRunnable implements Runnable {
    final CategoryPagerFragment fragment;
    final String heroImage;
    final Drawable drawable;
    final long id;

    CategoryPagerImageRunnable(CategoryPagerFragment categoryPagerFragment, String targetHeroImage, Drawable targetDrawable, long targetId) {
        fragment = categoryPagerFragment;
        heroImage = targetHeroImage;
        drawable = targetDrawable;
        id = targetId;
    }

    @Override
    public void run() {
        ImageCrossfader.crossfade(heroImage, drawable, id, fragment.bigtopImage, fragment.bigtopImage2);
    }
}

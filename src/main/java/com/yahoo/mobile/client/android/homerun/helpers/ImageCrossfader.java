package com.yahoo.mobile.client.android.homerun.helpers;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.views.TopCropImageView;

/**
 * Image crossfade controller.
 * It trackes the currently visible image view and crossfades
 * to the other depending on the url supplied to the crossfade method.
 */
public class ImageCrossfader {

    //animation durations in milliseconds
    public static long shortDuration = 500;
    public static long longDuration = 1000;

    private static boolean activeImageView = false;

    private static void bindImage(String heroImage, Drawable drawable, TopCropImageView view) {
        if (heroImage != null) {
            ImageFetcher.getInstance().loadSilently(heroImage, view);
        } else if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Fades between two image views depending on the url.
     * @param  duration in milliseconds
     */
    public static void crossfade(final String heroImage,
                                 final Drawable drawable,
                                 long duration,
                                 final TopCropImageView image1,
                                 final TopCropImageView image2) {
        if (heroImage== null && drawable == null) {
            //if no url/drawable was passed in then just fade to a blank image
            if (activeImageView) {
                //image1 is active
                bindImage("", null, image2);
                crossfadeViews(image2, image1, duration);
                activeImageView=false;
            } else {
                //image2 is active
                bindImage("", null, image1);
                crossfadeViews(image1, image2, duration);
                activeImageView = true;
            }
        } else if (image1.getLastImageUri() == null && image2.getLastImageUri() == null) {
            //initialization
            if (image1.acceptImageUri(heroImage)) {
                bindImage(heroImage, drawable, image1);
                image1.setVisibility(View.VISIBLE);
                activeImageView = true;
            }
        } else if (activeImageView) {
            if (!sameUri(image1.getLastImageUri(), heroImage) || drawable != null) {
                //fade to image2 from image1
                image2.setImageDrawable(null);
                image2.setLastImageUri(heroImage);
                bindImage(heroImage, drawable, image2);
                crossfadeViews(image2, image1, duration);
                activeImageView = false;
            }
        } else {
            if (!sameUri(image2.getLastImageUri(), heroImage) || drawable != null) {
                //fade to image1 from image2
                image1.setImageDrawable(null);
                image1.setLastImageUri(heroImage);
                bindImage(heroImage, drawable, image1);
                crossfadeViews(image1, image2, duration);
                activeImageView = true;
            }
        }
    }

    private static boolean sameUri(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void crossfadeViews(final View after, final View before, long duration) {
        after.setAlpha(0f);
        after.setVisibility(View.VISIBLE);
        after.animate().alpha(1f).setDuration(duration).setListener(null);
        before.animate().alpha(0f).setDuration(duration).setListener(new HideOnEndListener(before));
    }

}

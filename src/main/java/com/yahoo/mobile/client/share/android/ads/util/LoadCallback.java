package com.yahoo.mobile.client.share.android.ads.util;

import android.graphics.drawable.Drawable;

/**
 * shouldUpdate decides first; populate is called only when it returned true.
 */
public interface LoadCallback {
    /**
     * Once an image is loaded, decides whether the loaded image should be passed to populate().
     * @param request the request that triggered initialization of this callback
     * @param newImage the image that this view would like to be updated with
     * @param url The source url of the image
     */
    boolean shouldUpdate(final ImageLoadRequest request, final Drawable newImage, final String url);

    /**
     * Receives the loaded drawable when shouldUpdate() returned true.
     *
     * @param newImage the loaded {@link android.graphics.drawable.Drawable}.
     */
    void populate(final Drawable newImage);

}

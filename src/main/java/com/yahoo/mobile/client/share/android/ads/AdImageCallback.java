package com.yahoo.mobile.client.share.android.ads;

import android.graphics.drawable.Drawable;

/**
 * AdImageLoader calls at most one of these per registration, passing the URI as a string.
 */
public interface AdImageCallback {

    /**
     * Callback for loading success
     * @param image the loaded image
     * @param imageUrl which is the image url which loaded successfully
     */
    void onSuccess(Drawable image, String imageUrl);

    /**
     * Callback for loading failure
     * @param errorType the identifier of the error that occurred
     * @param imageUrl  which is the image url which loaded unsuccessfully
     */
    void onFailure(int errorType, String imageUrl);
}

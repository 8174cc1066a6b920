/*
 * Bridges image cache notifications for synchronous loadDrawable calls to the library's
 * ImageCallback.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yahoo.mobile.client.share.imagecache.UriDrawableCallback;
import com.yahoo.mobile.client.share.search.api.ImageCallback;

class ImageLoadListener implements UriDrawableCallback {

    final ImageService owner;
    final ImageCallback callback;

    ImageLoadListener(ImageService owner, ImageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * This single-argument form does nothing; results reach the callback only through the URI form
     * below.
     */
    @Override
    public void onDrawableLoaded(Drawable loadedDrawable) {

    }

    @Override
    public void onDrawableLoaded(Drawable loadedDrawable, Uri imageUri) {
        // Order matters to callers that use both methods: the URI variant runs first, then the
        // plain one.
        callback.onImageLoadedWithUri(loadedDrawable, imageUri);
        callback.onImageLoaded(loadedDrawable);
    }

}

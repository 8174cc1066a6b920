package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Delivers a drawable found in the memory cache to its request.
 */
class DeliverRunnable implements Runnable {

    final ImageCacheLoader imageCache;
    final Uri uri;
    final ImageRequest request;
    final ImageLoadOptions options;
    final Drawable drawable;

    DeliverRunnable(ImageCacheLoader imageCache, Uri uri, ImageRequest request, ImageLoadOptions options,
            Drawable drawable) {
        this.imageCache = imageCache;
        this.uri = uri;
        this.request = request;
        this.options = options;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        ImageCacheLoader.deliver(uri, request, options, drawable, 0, null);
    }
}

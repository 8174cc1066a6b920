package com.yahoo.mobile.client.share.imagecache;

import android.net.Uri;

import com.yahoo.mobile.client.share.imagecache.memcache.CachedDrawable;

import java.io.InputStream;

/**
 * Delivers a decoded image, and the cached stream if the request asked for it.
 */
class DecodeRunnable implements Runnable {

    final ImageCacheLoader imageCache;
    final CachedDrawable drawable;
    final ImageLoadOptions options;
    final Uri uri;
    final ImageRequest request;
    final InputStream stream;

    DecodeRunnable(ImageCacheLoader imageCache, CachedDrawable drawable, ImageLoadOptions options, Uri uri,
            ImageRequest request, InputStream stream) {
        this.imageCache = imageCache;
        this.drawable = drawable;
        this.options = options;
        this.uri = uri;
        this.request = request;
        this.stream = stream;
    }

    @Override
    public void run() {
        ImageCacheLoader.deliver(uri, request, options, drawable == null ? null : drawable.drawable, 0, stream);
    }
}

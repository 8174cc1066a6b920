package com.yahoo.mobile.client.share.imagecache;

import android.net.Uri;

/**
 * Drops an image from the memory cache.
 */
class ReleaseRunnable implements Runnable {

    final ImageCacheLoader imageCache;
    final Uri uri;
    final ImageDimensions dims;

    ReleaseRunnable(ImageCacheLoader imageCache, Uri uri, ImageDimensions dims) {
        this.imageCache = imageCache;
        this.uri = uri;
        this.dims = dims;
    }

    @Override
    public void run() {
        imageCache.removeFromMemCache(uri, dims);
    }
}

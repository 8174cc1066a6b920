package com.yahoo.mobile.client.share.imagecache;

import android.net.Uri;

/**
 * Loads an image into the caches without a request waiting for it.
 */
class LoadRunnable implements Runnable {

    final ImageCacheLoader imageCache;
    final Uri uri;
    final ImageDimensions dims;

    LoadRunnable(ImageCacheLoader imageCache, Uri uri, ImageDimensions dims) {
        this.imageCache = imageCache;
        this.uri = uri;
        this.dims = dims;
    }

    @Override
    public void run() {
        ImageLoadOptions options = dims != null ? dims.options : new ImageLoadOptions();
        imageCache.submitAsync(uri, null, null, options.setLoadPolicy(LoadPolicy.ASYNC_ONLY));
    }
}

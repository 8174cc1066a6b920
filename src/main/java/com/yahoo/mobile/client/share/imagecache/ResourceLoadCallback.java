package com.yahoo.mobile.client.share.imagecache;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes an android.resource: image and delivers it through the memory cache.
 */
class ResourceLoadCallback implements ImageLoadJob {

    final ImageCacheLoader imageCache;
    final Uri uri;
    final ImageLoadOptions options;
    final String cacheKey;

    ResourceLoadCallback(ImageCacheLoader imageCache, Uri uri, ImageLoadOptions options, String cacheKey) {
        this.imageCache = imageCache;
        this.uri = uri;
        this.options = options;
        this.cacheKey = cacheKey;
    }

    @Override
    public void execute(ImageRequest callback) {
        Bitmap bitmap = imageCache.bitmapDecoder.loadBitmap(uri, options);
        imageCache.deliverBitmap(cacheKey, bitmap, callback, uri, options, null);
    }
}

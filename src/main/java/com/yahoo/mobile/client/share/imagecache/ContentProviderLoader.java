/*
 * Image job that hands all work to ImageCacheLoader.fetchImage, passing on the URI, separate
 * memory and disk cache keys, request headers and options it was built with, together with the
 * request to notify.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.net.Uri;

class ContentProviderLoader implements ImageLoadJob {

    final ImageCacheLoader imageCache;

    final Uri uri;
    final String memKey;
    final String diskKey;
    final String[] headers;
    final ImageLoadOptions options;

    ContentProviderLoader(ImageCacheLoader imageCache, Uri uri, String memKey, String diskKey, String[] headers, ImageLoadOptions options) {

        this.imageCache = imageCache;
        this.uri = uri;
        this.memKey = memKey;
        this.diskKey = diskKey;
        this.headers = headers;
        this.options = options;

    }

    @Override
    public void execute(ImageRequest callback) {
        imageCache.fetchImage(uri, memKey, diskKey, callback, headers, options);
    }

}

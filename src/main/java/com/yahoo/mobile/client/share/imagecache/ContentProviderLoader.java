package com.yahoo.mobile.client.share.imagecache;

import android.net.Uri;

class ContentProviderLoader implements ImageLoadJob {

    final ImageCacheLoader imageCache;

    final Uri uri;
    final String selection;
    final String sortOrder;
    final String[] projection;
    final ImageLoadOptions options;

    ContentProviderLoader(ImageCacheLoader imageCache, Uri uri, String selection, String sortOrder, String[] projection, ImageLoadOptions options) {

        this.imageCache = imageCache;
        this.uri = uri;
        this.selection = selection;
        this.sortOrder = sortOrder;
        this.projection = projection;
        this.options = options;

    }

    @Override
    public void execute(ImageRequest callback) {
        // The whole query and decode are done by fetchImage. This job only carries the query
        // arguments.
        imageCache.fetchImage(uri, selection, sortOrder, callback, projection, options);
    }

}

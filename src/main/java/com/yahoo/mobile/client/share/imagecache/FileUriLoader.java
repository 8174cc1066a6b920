/*
 * Image job for file URIs: reads the image at the URI's path, resizes and rotates it to the
 * requested width and height, and delivers the result under the cache key.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.Bitmap;
import android.net.Uri;

import com.yahoo.mobile.client.share.camera.CameraHelper;

class FileUriLoader implements ImageLoadJob {

    final ImageCacheLoader imageCache;
    final Uri uri;
    final ImageLoadOptions options;
    final String cacheKey;

    FileUriLoader(ImageCacheLoader imageCache, Uri uri, ImageLoadOptions options, String cacheKey) {

        this.imageCache = imageCache;
        this.uri = uri;
        this.options = options;
        this.cacheKey = cacheKey;

    }

    @Override
    public void execute(ImageRequest callback) {

        // Reading the thumbnail
        Bitmap bitmap = CameraHelper.resizeAndRotate(uri.getPath(), this.options.getWidth(), this.options.getHeight());
        // The bitmap is passed on exactly as resizeAndRotate returned it, null included, with no
        // disk stream.
        imageCache.deliverBitmap(this.cacheKey, bitmap, callback, this.uri, this.options, null);
    }

}

package com.yahoo.mobile.client.share.imagecache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yahoo.mobile.client.share.imagecache.loader.ResultCallback;
import com.yahoo.mobile.client.share.imagecache.memcache.CachedDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Completion handler for a decode. It caches the bitmap, chooses success or error delivery, and
 * dispatches it according to the load policy.
 */
class ImageDecodeCallback implements ResultCallback {

    final ImageCacheLoader imageCache;

    final String cacheKey;
    final ImageLoadOptions options;
    final String sourceKey;

    final Uri uri;
    final ImageRequest callback;

    ImageDecodeCallback(ImageCacheLoader imageCache, String cacheKey, ImageLoadOptions options,
            String sourceKey, Uri uri, ImageRequest callback) {

        this.imageCache = imageCache;

        this.cacheKey = cacheKey;
        this.options = options;
        this.sourceKey = sourceKey;

        this.uri = uri;
        this.callback = callback;

    }

    @Override
    public void onBitmapLoaded(Uri uri, Bitmap bitmap, int errorCode, int percentLoaded) {

        // Remove the current key from being tracked as pending of decode process
        imageCache.pendingKeys.remove(this.cacheKey);

        // In case we have a stream cache enabled,
        // we need to retrieve an input stream
        InputStream in = null;
        // The stream is opened before the outcome is known. Each path below either closes it or
        // hands it to BitmapDeliveryRunnable, which closes it.
        if (this.options.isStreamEnabled()) {

            in = imageCache.openDiskStream(this.cacheKey);

        }

        // Drawable to deliver, set only when a bitmap was decoded
        Drawable cachedDrawable = null;

        if (bitmap != null) {

            // Initialize the cache objects
            CachedDrawable cachedObject = imageCache.memCache.wrapBitmap(imageCache.context, bitmap);

            // If required, we insert the cache object into the memory map
            if (this.options.isUseMemoryCache() && this.sourceKey != null) {

                // The bitmap is cached under sourceKey, not cacheKey. Without a sourceKey no
                // memory entry is made.
                imageCache.putMemCache(this.sourceKey, bitmap, cachedObject);

            }

            // Inform the delivery that a drawable value needs to be delivered downstream
            cachedDrawable = cachedObject.drawable;

        }

        // Report an error unless loading succeeded and there is something to deliver
        Runnable delivery = null;
        // && binds tighter than ||. Any nonzero errorCode is an error. With errorCode 0, it is an
        // error only when alwaysDeliver is off and there is neither a stream nor a drawable.
        if (errorCode != 0 || !this.options.isAlwaysDeliver() && in == null && cachedDrawable == null) {

            // Make sure to close the stream
            if (in != null) {

                try {

                    in.close();

                } catch (IOException ignored) {
                    // Nothing to do, the stream is not used anymore
                }

            }

            // Remove the disk entry matching the key
            imageCache.removeDiskEntry(this.cacheKey);

            // Error code 5: trim the memory cache
            if (errorCode == 5) {

                imageCache.memCache.clear();

            }

            // The failed disk entry is removed before the error is delivered.
            delivery = new ErrorDeliveryRunnable(this, errorCode);

        } else {

            // Notify the downstream with the drawable and the disk stream
            delivery = new BitmapDeliveryRunnable(this, cachedDrawable, percentLoaded, in);

        }

        // Only dispatch when there is a request waiting for the result
        if (this.callback != null) {

            // With no waiting request nothing is dispatched, but the cache changes above still
            // apply.
            imageCache.dispatch(delivery, this.options.getLoadPolicy());

        } else if (in != null) {

            // Nothing will deliver the stream, so close it here
            try {

                in.close();

            } catch (IOException ignored) {
                // Nothing to do, the stream is not used anymore
            }

        }

    }

}

/*
 * Implements the library's image loader on one ImageCache that all instances share. The first
 * constructor call builds it through DefaultImageCacheLoaderFactory under a class lock, and later
 * instances reuse it. Synchronous loads wrap the callback in ImageLoadListener and asynchronous
 * ones in ImageLoadCallback, and both go through the shared cache.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;
import com.yahoo.mobile.client.share.imagecache.ImageCache;
import com.yahoo.mobile.client.share.imagecache.ImageDimensions;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.search.api.ImageCallback;
import com.yahoo.mobile.client.share.search.api.ImageLoader;

import java.util.concurrent.Future;

public class ImageService implements ImageLoader {

    /**
     * Volatile so that the unlocked first check in initImageCache sees a cache published by
     * another thread.
     */
    private static volatile ImageCache imageCache = null;
    private static ImageDimensions defaultOptions = new ImageLoadOptions().getDimensions();

    public ImageService(Context context) {
        initImageCache(context);
    }

    private ImageCache initImageCache(Context context) {
        // Double-checked: the outer test skips locking once the cache is built, and the inner test
        // stops two racing threads from each creating a cache.
        if (imageCache == null) {
            synchronized (ImageService.class) {
                if (imageCache == null) {
                    developeImageService(context);
                }
            }
        }
        return imageCache;
    }

    private void developeImageService(Context context) {
        DefaultImageCacheLoaderFactory imageCacheFactory = new DefaultImageCacheLoaderFactory();
        imageCache = imageCacheFactory.createImageCache(context);
    }

    @Override
    public Drawable loadDrawable(Uri uri, ImageCallback callback) {
        ImageLoadListener imageLoadListener = new ImageLoadListener(this, callback);

        return imageCache.getDrawable(uri, imageLoadListener);
    }

    @Override
    public Future<Drawable> loadDrawableAsync(Uri uri, ImageCallback callback, int[] imageSize) {
        return imageCache.submit(uri, new ImageLoadCallback(this, callback), null, imageSize, true);
    }

    @Override
    public void cancel(Uri uri) {
        imageCache.requestLoad(uri, (ImageDimensions) null);
    }

    @Override
    public void clearCache() {
    }

}

package com.yahoo.mobile.client.share.imagecache.memcache;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keyed store of CachedDrawable entries held in memory.
 */
public interface DrawableCache {


    /**
     * Stores a drawable in the memory cache. The {@link CachedDrawable} data
     * object should be pre-created and wrapped with the {@link Drawable} so the
     * size can be specified. This can also be optionally wrapped with a {@link Drawable}
     * other than just a {@link BitmapDrawable}.
     *
     * @param key The drawable key.
     * @param drawable The data object to cache.
     */
    void put(String key, CachedDrawable drawable);

    /**
     * Removes a drawable from the drawable cache.
     * @param key The drawable key.
     */
    void remove(String key);

    /**
     * Evicts all drawables from the memory cache.
     */
    void clear();

    /**
     * Retrieves a drawable from the memory cache
     *
     * @param key The drawable key to get.
     * @return cached data if it exists in the cache, otherwise returns null.
     */
    CachedDrawable get(String key);

    /**
     * Wraps a bitmap so it can be passed to put. MemoryDrawableCache returns null for a null
     * bitmap.
     */
    public CachedDrawable wrapBitmap(Context context, Bitmap bitmap);
}

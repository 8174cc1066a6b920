package com.yahoo.mobile.client.share.imagecache.memcache;

import android.support.v4.util.LruCache;

/**
 * DrawableLruCache
 *
 * Used to keep track of Android specific calculations for managing a LruCache within a
 * {@link MemoryDrawableCache}
 *
 */
class DrawableLruCache extends LruCache<String, CachedDrawable> {

    final MemoryDrawableCache owner;

    DrawableLruCache(MemoryDrawableCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, CachedDrawable item) {
        return sizeOfDrawable(key, item);
    }

    /**
     * Override sizeOfDrawable for your own implementation.
     * @see LruCache#sizeOf(Object, Object)
     */
    protected int sizeOfDrawable(String key, CachedDrawable item) {
        // limit cache based off of how many bytes this object is taking up
        return null != item.drawable ? item.drawable.getIntrinsicHeight() * item.drawable.getIntrinsicWidth() * 4 : 0;
    }

}

package com.yahoo.mobile.client.share.imagecache.memcache;

import android.graphics.drawable.Drawable;

/**
 * @hide
 * CachedDrawable
 *
 * An object that wraps {@link Drawable} for internal caching use
 *
 */
public class CachedDrawable {

    public Drawable drawable;
    /**
     * Byte size given at construction. MemoryDrawableCache sets 0 and does not use it for
     * eviction.
     */
    public int size;

    /**
     * Constructor
     * @param size The size in bytes of this object.
     * @param drawable The drawable associated with this object.
     */
    public CachedDrawable(int size, Drawable drawable) {
        this.drawable = drawable;
        this.size = size;
    };
}

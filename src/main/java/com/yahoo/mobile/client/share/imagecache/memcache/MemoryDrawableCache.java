/*
 * Keeps drawables in a least-recently-used cache whose byte budget is a fraction of the app's
 * memory class. The constructor runs initCacheSize, createCache and onInit in that order, because
 * createCache needs the computed size. put, get, remove and clear pass straight to the LruCache,
 * whose entry weights come from DrawableLruCache. finalize calls the releaseResources hook.
 */
package com.yahoo.mobile.client.share.imagecache.memcache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * @hide
 * MemoryDrawableCache
 *
 * Manages drawables held in a {@link DrawableLruCache}.
 *
 */
public class MemoryDrawableCache implements DrawableCache {

    private int cacheSize;

    private LruCache<String, CachedDrawable> cache;

    /**
     * Constructor.
     *
     * @param context Used to read the device memory class for sizing the cache.
     */
    public MemoryDrawableCache(Context context) {
        initCacheSize(context);
        createCache();
        onInit();
    }

    protected void createCache() {
        this.cache = new DrawableLruCache(this, cacheSize);
    }

    protected void initCacheSize(Context context) {
        // The size is computed only while cacheSize is still zero.
        if (cacheSize == 0) {
            // A memory class of 64 MB and a factor of 0.125 give 1024 * 1024 * 64 * 0.125 =
            // 8388608 bytes. The cast drops any fraction.
            final double percentageFactor =
                AppBase.getDouble("IMAGE_CACHE_SIZE");

            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("DrawableCache", "image cache percentage factor: " + percentageFactor);
            }

            ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            memoryClassMb = activityManager.getMemoryClass();

            // 1024^2 is 1MB
            cacheSize = (int) (1024 * 1024 * memoryClassMb * percentageFactor);
        }
    }

    private int memoryClassMb;

    @Override
    protected void finalize() throws Throwable {
        try {
            // The finally block makes super.finalize run even if the hook throws.
            releaseResources();
        } finally {
            super.finalize();
        }
    };

    /**
     * Hook called at the end of construction; does nothing here.
     */
    public void onInit() {}

    @Override
    public void remove(String key) {
        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("DrawableCache", "Removing " + key + " from drawable cache");
        }
        this.cache.remove(key);
    }

    @Override
    public void clear() {
        this.cache.evictAll();
    }

    @Override
    public void put(String key, CachedDrawable drawable) {
        // Adding may evict least recently used entries to stay within cacheSize. LruCache throws
        // NullPointerException for a null key or value.
        this.cache.put(key, drawable);
    }

    @Override
    public CachedDrawable get(String key) {
        // Returns null on a miss, and a hit becomes the most recently used entry.
        return this.cache.get(key);
    }

    /**
     * Called on finalization; does nothing here.
     */
    public void releaseResources() {
    };


    @Override
    public String toString() {
        return this.cache.toString();
    }

    @SuppressWarnings("deprecation")
    @Override
    public CachedDrawable wrapBitmap(Context context, Bitmap bitmap) {
        CachedDrawable cachedDrawable = null;

        if (null != bitmap) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // The LRU weight comes from DrawableLruCache as intrinsic width times height times 4,
            // not from this size field. A null bitmap gives null.
            cachedDrawable = new CachedDrawable(0, drawable);
        }
        
        return cachedDrawable;
    };
}

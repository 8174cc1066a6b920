package com.yahoo.mobile.client.share.imagecache.disk;

/**
 * Settings of the image disk cache.
 */
public class CacheConfig {

    /** Name of the folder that holds the cache. */
    public static final String diskCacheDir = "imagecache";

    /** True when the cached bytes go through the stream cipher. */
    public final boolean enabled;

    public CacheConfig(boolean enabled) {
        this.enabled = enabled;
    }
}

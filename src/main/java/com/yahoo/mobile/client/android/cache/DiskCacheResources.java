package com.yahoo.mobile.client.android.cache;

/**
 * Each field is a resource id, not the setting itself. Resolve it through the app's Resources to
 * get the configured size, count or limit; using the id as a number gives a meaningless value.
 */
public final class DiskCacheResources {
    /**
     * Disk cache size
     */
    public static final int config_diskCacheSize = 2131558412;

    /**
     * Number of threads to use when reading from the disk cache.
     */
    public static final int config_diskReaderThreadCount = 2131558413;

    /**
     * Max root view dim length above which memcache will not be used.
     */
    public static final int config_dontUseMemcacheAboveDimPix = 2131558415;

    /**
     * Number of threads used when writing HTTP responses to disk.
     */
    public static final int config_httpDiskWriterThreadCount = 2131558416;

    /**
     * Max root view dim length above which the byte buffer will not be used.
     */
    public static final int config_dontUseByteBufferAboveDimPix = 2131558414;

    /**
     * The google play services version number.
     */
    public static final int google_play_services_version = 2131558424;
}

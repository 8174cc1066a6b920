package com.yahoo.mobile.client.android.cache;

/**
 * Holds the same id as PostcardResources.config_useEncryptedDiskCache. The two values must stay
 * equal.
 */
public final class EncryptedCacheResources {
    /**
     * Whether or not to use an encrypted disk cache.
     */
    public static final int config_useEncryptedDiskCache = 2131296270;
}

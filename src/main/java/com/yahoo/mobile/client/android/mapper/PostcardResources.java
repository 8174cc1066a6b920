package com.yahoo.mobile.client.android.mapper;

/**
 * config_useEncryptedDiskCache must stay equal to the EncryptedCacheResources value.
 */
public final class PostcardResources {

    /**
     * Whether or not to enable Postcard.
     *
     * <p>Type: boolean</p>
     */
    public static final int config_enablePostcard = 2131296269;

    /**
     * Whether or not to use an encrypted disk cache.
     */
    public static final int config_useEncryptedDiskCache = 2131296270;

}

/*
 * Gives ids of integer resources rather than the integers themselves; code reads each configured
 * number by passing the id to Resources.getInteger.
 */
package com.yahoo.mobile.client.android.resources;

/**
 * Integer resource ids.
 */
public final class Integers {

    public static final int account_sso_image_round_corner_radius = 2131558400;
    
    public static final int config_diskCacheSize = 2131558412;
    public static final int config_diskReaderThreadCount = 2131558413;
    public static final int config_dontUseByteBufferAboveDimPix = 2131558414;
    public static final int config_dontUseMemcacheAboveDimPix = 2131558415;
    public static final int config_httpDiskWriterThreadCount = 2131558416;
    
    public static final int google_play_services_version = 2131558424;
}

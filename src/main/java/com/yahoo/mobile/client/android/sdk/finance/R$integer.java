/*
 * Holds IDs of integer resources: the sso image corner radius, the disk cache and reader/writer
 * thread settings, and google_play_services_version. The numbers themselves come from
 * Resources.getInteger(id), not from these ints.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$integer {
    public static final int account_sso_image_round_corner_radius=0x7f0d0000;
    public static final int config_diskCacheSize=0x7f0d000c;
    public static final int config_diskReaderThreadCount=0x7f0d000d;
    public static final int config_dontUseByteBufferAboveDimPix=0x7f0d000e;
    public static final int config_dontUseMemcacheAboveDimPix=0x7f0d000f;
    public static final int config_httpDiskWriterThreadCount=0x7f0d0010;
    public static final int google_play_services_version=0x7f0d0018;
}

package com.yahoo.ads.constants;

/** Version and account sent with every video-ad beacon. */
public class AdSdkConstants {
    public static final String sdkVersion = "1.0";
    public static final String accountId = "videoAdsSDK";
}

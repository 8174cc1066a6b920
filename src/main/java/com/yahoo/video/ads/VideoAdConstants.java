package com.yahoo.video.ads;

/**
 * Ad position types that a video's ad data names (adData.result.adList[0].key.lmsId).
 */
public final class VideoAdConstants {
    public static final String PRE_ROLL_AD_TYPE = "preroll";
    public static final String MID_ROLL_AD_TYPE = "midroll";
    public static final String POST_ROLL_AD_TYPE = "postroll";

    private VideoAdConstants() { }
}

package com.yahoo.mobile.client.share.android.ads.core;

import java.net.URL;

/**
 * The video of an ad, as the ad server's "video" block gives it: the MP4 to play, its size, the
 * post-roll call to action, and when a play counts as viewed (seconds played while at least the
 * given percent of the ad shows).
 */
public interface AdAction {
    URL getVideoUrl();

    int getWidth();

    int getHeight();

    String getCallToActionText();

    int getAutoPlayVisibilityPercent();

    int getImpressionInfo();
}

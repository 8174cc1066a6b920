package com.yahoo.mobile.client.android.yvideosdk.ads;

import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;

/**
 * Callback notified when an ad fetch for a video completes.
 */
public interface AdListener {

    /**
     * Callback for the ads retrieved from the AdServer.
     *
     * @param yVideo  the video the ads were fetched for
     * @param adQueue the retrieved ads, or null when the request timed out
     */
    void onAdsLoaded(YVideo yVideo, AdQueue adQueue);
}

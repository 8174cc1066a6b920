/*
 * Lifecycle callbacks for an ad view, each given the view and its ad position: loaded, started,
 * completed, paused, resumed and error.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import com.yahoo.mobile.client.share.android.ads.core.AdPosition;

public interface AdViewListener {
    void onAdLoaded(AdView adView, AdPosition pos);
    void onAdStarted(AdView adView, AdPosition pos);
    void onAdCompleted(AdView adView, AdPosition pos);
    void onAdPaused(AdView adView, AdPosition pos);
    void onAdResumed(AdView adView, AdPosition pos);
    void onAdError(AdView adView, AdPosition pos);
}

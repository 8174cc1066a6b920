/*
 * Callback pair that reports a finished ad payload as either loaded or failed.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public interface AdListener
{
    void onAdLoaded(AdPayload payload);
    void onAdFailed(AdPayload payload);
}

/*
 * Callback that is told an ad has loaded and receives a TextSize value.
 */
package com.yahoo.mobile.client.share.android.ads.util;

public interface AdLoadListener {
    void onAdLoaded(TextSize textSize);
}

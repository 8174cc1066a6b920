/*
 * Read-only view of an ad layout's minimum size, line cap, layout count, keyed first and second
 * texts, and aspect ratio.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public interface AdMetrics
{
    int getMinWidth();
    int getMinHeight();
    int getMaxLines();
    
    int getLayoutCount();

    String getFirstText(String key);
    String getSecondText(String key);
    
    double getAspectRatio();
}

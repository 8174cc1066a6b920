/*
 * Ad view listener that also reports expand and collapse changes with the ad position.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import com.yahoo.mobile.client.share.android.ads.core.AdPosition;

public interface ExpandableAdViewListener extends AdViewListener {

    void onExpandChanged(ExpandableAdView view, boolean isExpand, AdPosition adPosition);
}

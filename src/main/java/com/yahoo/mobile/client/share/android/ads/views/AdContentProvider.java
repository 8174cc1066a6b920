/*
 * Single accessor through which views get the ad unit they show.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import com.yahoo.mobile.client.share.android.ads.core.AdUnit;

public interface AdContentProvider {
    AdUnit getAdContent();
}

/*
 * Single-ad manager variant that createBanner builds only when unit.getFlags() is positive (null
 * otherwise) and that otherwise inherits every behaviour of SingleAdUnitViewManager unchanged.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;

public class BannerAdUnitViewManager extends SingleAdUnitViewManager {

    public static BannerAdUnitViewManager createBanner(AdEnvironment context, AdUnit unit) {
        if (unit.getFlags() <= 0) {
            return null;
        }
        return new BannerAdUnitViewManager(context, unit);
    }

    protected BannerAdUnitViewManager(AdEnvironment context, AdUnit unit) {
        super(context, unit);
    }
}

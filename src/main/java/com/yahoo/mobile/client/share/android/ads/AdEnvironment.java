/*
 * Contract that exposes the Android Context and the ad core, and builds adapter providers from ad
 * unit ids and slot options.
 */
package com.yahoo.mobile.client.share.android.ads;

import android.content.Context;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;

public interface AdEnvironment {
    Context getContext();
    AdContext getAdCore();

    AdAdapterProvider createAdapterProvider(AdUnitId[] adUnitIds, AdSlotOptions slotOptions);
}

/*
 * Creates stream ad adapter providers on top of an ad context. Each call builds a placement from
 * the ad config, then wraps the unit ids, options, placement and one shared request queue in a
 * RefreshAdManager. It calls refresh on that manager before returning it.
 */
package com.yahoo.mobile.client.share.android.ads.stream;

import com.yahoo.mobile.client.share.android.ads.AdAdapterProvider;
import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;
import com.yahoo.mobile.client.share.android.ads.adunit.WifiAdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.batch.RequestQueue;
import com.yahoo.mobile.client.share.android.ads.stream.config.AdConfigManager;
import com.yahoo.mobile.client.share.android.ads.refresh.RefreshAdManager;
import com.yahoo.mobile.client.share.android.ads.stream.refresh.StreamSlotOptions;

/**
 * Ad environment that creates adapter providers for stream ads.
 */
public class StreamAdManager extends WifiAdEnvironment {

    public StreamAdManager(AdContext adCore) {
        super(adCore);

        // One queue is created per manager and handed to every provider this manager creates, so
        // their requests all go through the same queue.
        requestQueue = new RequestQueue(this);
    }

    @Override
    public AdAdapterProvider createAdapterProvider(AdUnitId[] adUnitIds,
            AdSlotOptions slotOptions) {
        StreamPlacement streamPlacement = buildPlacement(slotOptions);
        RefreshAdManager builder = new RefreshAdManager(this, adUnitIds, slotOptions,
                streamPlacement, getRequestQueue());

        builder.refresh();

        return builder;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private StreamPlacement buildPlacement(AdSlotOptions slotOptions) {
        // Stays null unless the options are StreamSlotOptions, in which case the config is loaded
        // without a slot id.
        String slotId = null;
        if (slotOptions instanceof StreamSlotOptions) {
            StreamSlotOptions ropt = (StreamSlotOptions) slotOptions;
            slotId = ropt.getPlacementId();
        }

        // loadConfig receives the ad core cast to AdStore. If this manager was built with an
        // AdContext that is not an AdStore, each createAdapterProvider call ends in a
        // ClassCastException here.
        return AdConfigManager.getInstance().loadConfig(
                (AdStore) getAdCore(), slotId).requestConfig;
    }

    private final RequestQueue requestQueue;
}

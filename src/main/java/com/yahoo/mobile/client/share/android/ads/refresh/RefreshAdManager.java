/*
 * Ad unit loader for stream placements that requests ads through the shared RequestQueue, passing
 * itself as the content provider and a RefreshListener as callback. resetLoader enqueues at most
 * one outstanding request, and only after the placement's minimum time between refreshes has
 * passed. The listener clears requested when the result or failure arrives, which lets the next
 * refresh through.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;
import com.yahoo.mobile.client.share.android.ads.adunit.AdUnitLoader;
import com.yahoo.mobile.client.share.android.ads.adunit.AdViewRenderer;
import com.yahoo.mobile.client.share.android.ads.core.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.AdTiming;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.stream.StreamAdViewAdapter;
import com.yahoo.mobile.client.share.android.ads.stream.StreamPlacement;
import com.yahoo.mobile.client.share.android.ads.batch.RequestQueue;
import com.yahoo.mobile.client.share.android.ads.stream.config.AdConfigManager;
import com.yahoo.mobile.client.share.android.ads.stream.config.PlacementConfig;
import com.yahoo.mobile.client.share.android.ads.stream.refresh.StreamSlotOptions;

/**
 * Loads stream ads through the request queue, refreshing no sooner than the
 * placement's configured minimum time between refreshes.
 */
public class RefreshAdManager extends AdUnitLoader {
    /**
     * Set when a request is enqueued and cleared by RefreshListener; while true, further refreshes
     * are ignored.
     */
    protected boolean requested = false;
    /**
     * Cleared on every resetLoader call and set by RefreshListener on failure.
     */
    protected boolean failed = false;
    protected AdListener listener = new RefreshListener(this);

    private StreamPlacement adPool;

    /**
     * -1 until the first request, so the first canRefresh sees an elapsed time larger than any
     * configured interval and passes.
     */
    private long lastRequestTime = -1;

    private RequestQueue queue;

    public RefreshAdManager(AdEnvironment context, AdUnitId[] renditions,
            AdSlotOptions adSlotDefinition, StreamPlacement adPool,
            RequestQueue queue)
    {
        super(context, renditions, adSlotDefinition);
        this.queue = queue;
        this.adPool = adPool;
    }

    public void refresh() {
        resetLoader();
    }

    @Override
    protected void resetLoader() {
        super.resetLoader();
        failed = false;

        // failed is cleared before this check, so even a blocked refresh forgets an earlier
        // failure.
        if (requested || !canRefresh())
            return;
        requested = true;
        // Recorded at enqueue, not at response, so the interval counts from the last request sent.
        lastRequestTime = System.currentTimeMillis();
        queue.enqueue(this, listener);
    }

    protected boolean canRefresh() {
        boolean rv;

        // Without StreamSlotOptions the placement id stays null and the config lookup is done with
        // null.
        String placementId = null;
        if (adSlotFactory instanceof StreamSlotOptions) {
            placementId = ((StreamSlotOptions) adSlotFactory).getPlacementId();
        }

        PlacementConfig placementConfig = AdConfigManager.getInstance()
                .getConfig(placementId);
        AdTiming adUnitConfig = null;
        if (placementConfig != null)
            adUnitConfig = placementConfig.adUnitConfig;

        // Defaults to 30000 ms when there is no placement config or no ad unit timing; otherwise
        // getDuration is compared directly with a millisecond difference.
        long mtbr = adUnitConfig == null ? 30 * 1000 : adUnitConfig
                .getDuration();

        // Strictly greater: with mtbr 30000 and a request at t=100000, a refresh is allowed from
        // t=130001 on.
        rv = System.currentTimeMillis() - lastRequestTime > mtbr;
        context.getAdCore().getLogger()
                .logInfo("YMAd-YASM", "[canRefresh] mtbr=" + mtbr + ", rv: " + rv);
        return rv;
    }

    @Override
    protected AdViewRenderer createAdUnit(AdEnvironment context,
            AdUnitId address, AdSlotOptions factory, AdUnit impactVar)
    {
        // Delegates view creation to StreamAdViewAdapter.createIfAvailable with the same
        // arguments.
        return StreamAdViewAdapter.createIfAvailable(context, address,
                factory, impactVar);
    }

    /**
     * Returns the placement this manager was created with.
     */
    public StreamPlacement getAdPool() {
        return adPool;
    }
}

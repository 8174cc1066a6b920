/*
 * Ad request carrying a placement id; dispatching sends it through the parent class, then loads
 * that placement's config and tracks impressions against the AdStore.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequest;
import com.yahoo.mobile.client.share.android.ads.stream.AdStore;
import com.yahoo.mobile.client.share.android.ads.stream.config.AdConfigManager;

/**
 * Ad request bound to a placement; loads the placement's config when started.
 */
public class RefreshAd extends AdRequest {
    protected String placementId;

    protected RefreshAd() {
    }

    public String getPlacementId() {
        return placementId;
    }

    @Override
    public synchronized void dispatch() {
        super.dispatch();
        // The cast throws ClassCastException if manager is not an AdStore.
        AdConfigManager.getInstance().loadConfig((AdStore) manager, placementId)
                .trackImpressions((AdStore) manager);
    }

    @Override
    protected com.yahoo.mobile.client.share.android.ads.core.AdRequest createDispatcher() {
        // Requests go out through a VrAdRequest that wraps this ad.
        return new VrAdRequest(this);
    }
}

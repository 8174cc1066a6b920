/*
 * Builds RefreshAd requests for an AdStore context, copying the chosen ad slot into each ad's
 * placement id.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdException;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequest;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestBuilder;
import com.yahoo.mobile.client.share.android.ads.stream.AdStore;

/**
 * Builds {@link RefreshAd} requests.
 */
public class RefreshAdBuilder extends AdRequestBuilder {
    /**
     * Used only when setAdSlot is never called; BatchRequestDispatcher always sets it from the
     * batch key.
     */
    private String adSlot = "default";

    public RefreshAdBuilder(String id,AdContext andManager) {
        super(id, andManager);
        // Any context that is not an AdStore is rejected here, at construction.
        if (!(andManager instanceof AdStore))
            throw new AdException("manager must be an instanceof " + AdStore.class);
    }

    public RefreshAdBuilder setAdSlot(String adSlot) {
        this.adSlot = adSlot;
        return this;
    }

    /**
     * Subclasses can override this to return a RefreshAd subtype, since configure accepts any
     * RefreshAd.
     */
    protected RefreshAd createAd() {
        return new RefreshAd();
    }

    @Override
    protected AdRequest createRequest() {
        return createAd();
    }

    @Override
    protected void configure(AdRequest ad) {
        if (!(ad instanceof RefreshAd))
            throw new IllegalArgumentException("manager must an instanceof "
                    + RefreshAd.class);
        context.getLogger().logError("YMAd-YAR", "[buildUp] called");
        // Parent configuration runs first, then placementId is taken from adSlot, so a null passed
        // to setAdSlot becomes a null placement id.
        super.configure(ad);
        ((RefreshAd) ad).placementId = adSlot;
    }
}

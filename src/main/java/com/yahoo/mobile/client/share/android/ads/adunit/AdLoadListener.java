/*
 * Receives load results for a renderer's ad unit and hands any usable unit to that renderer. On
 * success it looks up the unit for the owner's unit id in the response and applies it, while a
 * failure or an unusable unit goes to reset instead. Both callbacks end by clearing the loading
 * flag.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import com.yahoo.mobile.client.share.android.ads.core.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.AdPayload;
import com.yahoo.mobile.client.share.android.ads.core.AdResponse;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;

/**
 * Listener for ad loading events.
 */
class AdLoadListener implements AdListener {

    final AdViewRenderer owner;

    private final boolean allowLoad = true;

    private final boolean cancelled = false;

    private boolean loading = false;

    AdLoadListener(AdViewRenderer owner) {
        this.owner = owner;
    }

    private void reset() {
    }

    @Override
    public void onAdLoaded(AdPayload response) {
        AdUnit unit = null;
        AdResponse result = response.getResult().getResponse();
        if (result != null) {
            unit = result.getAd(this.owner.adUnitId.getUnitId());
        }

        // A unit whose flags are zero counts the same as no unit, so applyAdData is not called and
        // the owner keeps its current view manager.
        if (unit == null || unit.getFlags() == 0) {
            this.reset();
        } else {
            this.owner.applyAdData(unit);
        }
        loading = false;
    }

    @Override
    public void onAdFailed(AdPayload response) {
        synchronized (this) {
            this.reset();
            loading = false;
        }
    }

}

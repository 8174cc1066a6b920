/*
 * Callback for a RefreshAdManager's queued request: keeps the first stream ad session from a
 * successful result and clears the manager's requested flag on either outcome so it can refresh
 * again.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import com.yahoo.mobile.client.share.android.ads.core.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.AdPayload;
import com.yahoo.mobile.client.share.android.ads.stream.StreamAdSession;

class RefreshListener implements AdListener {
    final RefreshAdManager manager;

    RefreshListener(RefreshAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AdPayload result) {
        // Under this listener's lock only the first response is kept; a later success while
        // adResponse is set is just logged.
        synchronized (this) {
            if (manager.adResponse == null) {
                manager.adResponse = (StreamAdSession) result.getResult().getResponse();
            } else {
                manager.context.getAdCore().getLogger()
                        .logDebug("YMAd-YASM", "Something is not right! Was refresh() called twice?");
            }
        }
        manager.requested = false;
    }

    @Override
    public void onAdFailed(AdPayload result) {
        manager.context.getAdCore().getLogger().logDebug("YMAd-YASM", "Request failed!");
        // Failure marks failed and reopens refreshing; any earlier adResponse is left as it is.
        manager.failed = true;
        manager.requested = false;
    }
}

/*
 * Turns each request batch into one refresh ad request and sends it. For every batch it builds a
 * request named from a process-wide counter, takes slot and language from the batch key's
 * placement and section ids, and registers the batch as the callback so one result fans out to all
 * of the batch's listeners. It adds the batch's ad units only when there are any.
 */
package com.yahoo.mobile.client.share.android.ads.batch;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.stream.AdStore;
import com.yahoo.mobile.client.share.android.ads.refresh.RefreshAdBuilder;
import com.yahoo.mobile.client.share.android.ads.stream.refresh.StreamSlotOptions;

import java.util.List;
import java.util.Set;

public class BatchRequestDispatcher {
    private AdEnvironment manager;
    private static int requestCounter = 0;

    public BatchRequestDispatcher(AdEnvironment manager) {
        this.manager = manager;
    }

    /**
     * Synchronized on the class and backed by a static counter, so ids are distinct across all
     * dispatcher instances and threads, starting at 1.
     */
    private static synchronized int nextRequestId() {
        return ++requestCounter;
    }

    public void dispatch(List<RequestBatch> batches) {
        // Null or empty input dispatches nothing.
        if (batches == null || batches.size() <= 0) {
            return;
        }

        AdStore castManager = (AdStore) manager.getAdCore();
        for (RequestBatch b : batches) {
            Set<AdUnitId> renditions = b.getAds();

            // The cast throws ClassCastException if the batch key is not a StreamSlotOptions.
            StreamSlotOptions key = (StreamSlotOptions) b.getKey();

            int requestId = nextRequestId(); // unique key per request

            // For example, the third id handed out yields the request name "r3".
            RefreshAdBuilder builder = castManager
                    .newRefreshBuilder("r" + requestId);

            builder.setAdSlot(key.getPlacementId()).setLanguage(key.getSectionId()).setCallback(b);

            // With no renditions, setUnits is skipped and the builder's units are left unset.
            if (renditions != null && renditions.size() > 0) {
                AdUnitId[] renditionArr = new AdUnitId[renditions.size()];
                renditionArr = renditions.toArray(renditionArr);
                builder.setUnits(renditionArr);
            }

            builder.build().dispatch();
        }
    }
}

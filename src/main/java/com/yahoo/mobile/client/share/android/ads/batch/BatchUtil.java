/*
 * Groups pending ad requests into batches, logs timing and counts, and fans batch results back out
 * to listeners. batchRequests consumes the request list in order, putting each request into the
 * first compatible batch or a new one, then freezes every batch. notifyBatch is what a batch calls
 * when the single result for its shared request arrives.
 */
package com.yahoo.mobile.client.share.android.ads.batch;

import android.os.SystemClock;

import com.yahoo.mobile.client.share.android.ads.core.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.AdPayload;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;

import java.util.ArrayList;
import java.util.List;

public class BatchUtil {
    /**
     * Drains the passed list as it goes, so callers must not reuse it. callback must be non-null
     * even for null or empty input, since both log calls run regardless.
     */
    public static List<RequestBatch> batchRequests(com.yahoo.mobile.client.share.android.ads.core.loader.AdListener callback, List<PendingRequest> requests) {
        long start = SystemClock.elapsedRealtime();
        List<RequestBatch> batches = new ArrayList<RequestBatch>();
        RequestBatch existing;
        int requestSize = 0;
        
        // Process requests.
        if(requests != null && requests.size() > 0) {
            requestSize = requests.size();
            // The first request always starts a batch; each later one joins the first existing
            // batch that matches, scanned in creation order, or starts a new one.
            batches.add(new RequestBatch(requests.remove(0)));
            while(requests.size() > 0) {
                PendingRequest request = requests.remove(0);
                existing = findBatch(batches, request);
                if(existing != null)
                    existing.addRequest(request);
                else
                    batches.add(new RequestBatch(request));
            }
            
            // Freeze batches.
            for (RequestBatch b : batches) {
                b.freeze();
            }
        }
        
        long end = SystemClock.elapsedRealtime();
        long duration = end - start;
        // Holds the batch count, not a per-batch average: 5 requests grouped into 2 batches give
        // requestSize 5 and this value 2.
        int requestsPerBatch = batches.size();
        
        // Log time it took to batch requests.
        AdSource actionsContainer = null;
        // Reports the elapsed milliseconds as a string under event code 1203, with no ad source.
        callback.onLoad(actionsContainer,
                1203,
                String.valueOf(duration),
                null,
                false);
        
        // Log requests vs batches count.
        StringBuilder batchInfo = new StringBuilder(15);
        // Produces {"p":5,"r":2} for 5 requests in 2 batches; with null or empty input it is
        // {"p":0,"r":0}.
        batchInfo.append("{\"p\":").append(requestSize).append(",\"r\":").append(requestsPerBatch).append("}");
        callback.onLoad(actionsContainer,
                1208,
                batchInfo.toString(),
                null,
                false);
        
        return batches;
    }
    
    /**
     * Linear scan that returns the first batch accepting the request, or null when none does; the
     * size check only skips the loop for an empty list.
     */
    private static RequestBatch findBatch(List<RequestBatch> batches, PendingRequest request) {
        if(batches.size() > 0) {
            for (RequestBatch requestBatch : batches)
                if(requestBatch.matches(request))
                    return requestBatch;
        }
        
        return null;
    }
    
    /**
     * Every listener receives the same payload object, in the order their requests joined the
     * batch.
     */
    public static void notifyBatch(RequestBatch batch, AdPayload response, boolean isSuccess) {
        List<AdListener> listeners = batch.getListeners();
        if(isSuccess) {
            for (AdListener listener : listeners) {
                listener.onAdLoaded(response);
            }
        } else {
            for (AdListener listener : listeners) {
                listener.onAdFailed(response);
            }
        }
    }
}

/*
 * Handles a Volley error for one layout request queued by VolleyLayoutLoader. It marks that url's
 * cache entry as failed and clears its body, then gives the callback null so callers finish on
 * errors too.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import android.os.SystemClock;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadErrorListener implements Response.ErrorListener {

    final VolleyLayoutLoader loader;

    String url;
    long startTime;
    LoadCallback callback;
    /**
     * Holds the servId given to load; it is the slot used when the entry is written back.
     */
    int cacheSlot;

    public LoadErrorListener(VolleyLayoutLoader loader, String url, LoadCallback callback, int servId) {
        this.loader = loader;
        this.url = url;
        this.startTime = SystemClock.elapsedRealtime();
        this.callback = callback;
        this.cacheSlot = servId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //log
        loader.logger.logInfo("ymad2-volleylayoutloader", "volley url load error: "
                + error.getMessage() + " for url - " + url + " took "
                + (SystemClock.elapsedRealtime() - startTime));


        // load stores an entry for the url when it queues the request, so a missing entry is just
        // logged here.
        CacheEntry cacheEntry = loader.layoutCache.get(url);

        if (cacheEntry != null) {
            // Status 3 is not among the statuses that load refuses, so a later load for this url
            // queues a new request and adds one to refCount.
            cacheEntry.version = 3;
            //make sure body is null
            cacheEntry.body = null;

            //check max fail restriction
            if (cacheEntry.refCount >= 5) {
                cacheEntry.version = 4;
            }

            loader.layoutCache.putEntry(url, cacheSlot, cacheEntry);
        } else {
            //error - entry should be there
            loader.logger.logInfo("ymad2-volleylayoutloader", "[onErrorResponse] error response - null not expected here");
        }

        //callback with null
        if (callback != null) {
            callback.onLoaded(null);
        }
    }
}

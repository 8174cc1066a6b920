/*
 * Handles a failed multi-ad request from MultipleAdRequests by logging an error that includes the
 * current AdCache entry count; no state is changed and nothing is retried.
 */
package com.yahoo.videoads.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yahoo.ads.cache.AdCache;
import com.yahoo.videoads.logging.LogLevel;

class MultipleAdErrorListener implements Response.ErrorListener {

    final MultipleAdRequests parent;

    MultipleAdErrorListener(MultipleAdRequests parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        YmaLog.error("videoadsdk_", "MultipleAdRequests:retrieveMultipleAds: Error occured when multipleAds are returned. current adStore size:" + AdCache.entries.size(), LogLevel.YAHOO_SENSITIVE);

    }
}

/*
 * Volley listener for multi-ad requests that forwards each successful response body to
 * onAdsResponse; no state is read or changed here.
 */
package com.yahoo.videoads.network;

import com.android.volley.Response;

class MultipleAdResponseListener implements Response.Listener<String> {
    final MultipleAdRequests parent;

    MultipleAdResponseListener(MultipleAdRequests parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        onAdsResponse(response);
    }

    // The response content is not used
    public void onAdsResponse(String response) {
    }


}

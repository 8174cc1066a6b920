/*
 * Volley error listener that wraps any failure in a SearchError, passing the VolleyError along,
 * and hands it to the request's ResponseCallback. When the callback is null, the error is dropped.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.api.ResponseCallback;

class ErrorResponseListener implements Response.ErrorListener {

    final VolleyNetworkService owner;
    final ResponseCallback listener;

    ErrorResponseListener(VolleyNetworkService owner, ResponseCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        if (listener != null) {
            listener.onError(new SearchError(-1, 4, e));
        }
    }
}

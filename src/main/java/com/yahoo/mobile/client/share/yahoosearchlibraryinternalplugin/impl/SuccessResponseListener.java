/*
 * Volley success listener that forwards the parsed response object to the request's
 * ResponseCallback; the object may be null when no parser was given. When the callback is null,
 * the result is dropped.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import com.android.volley.Response;

import com.yahoo.mobile.client.share.search.api.ResponseCallback;

class SuccessResponseListener implements Response.Listener {

    final VolleyNetworkService owner;
    final ResponseCallback listener;

    SuccessResponseListener(VolleyNetworkService owner, ResponseCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }
}

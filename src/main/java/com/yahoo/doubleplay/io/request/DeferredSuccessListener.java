/*
 * Volley success callback that casts the response to JSONObject and resolves the shared deferred
 * with it, unless the deferred is already settled.
 */
package com.yahoo.doubleplay.io.request;

import org.jdeferred.impl.DeferredObject;

import com.android.volley.Response;

import org.json.JSONObject;

class DeferredSuccessListener implements Response.Listener {

    final DeferredRequestBuilder builder;
    final DeferredObject deferred;

    DeferredSuccessListener(DeferredRequestBuilder builder, DeferredObject deferred) {
        this.builder = builder;
        this.deferred = deferred;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type receives Object. Requests built by DeferredRequestBuilder are
        // JsonObjectRequests, so the cast holds for them.
        deliverResponse((JSONObject) response);
    }

    public void deliverResponse(JSONObject response) {
        if(deferred.isPending()) {
            deferred.resolve(response);
        }
    }
}

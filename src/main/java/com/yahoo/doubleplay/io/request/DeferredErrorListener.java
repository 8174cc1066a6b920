/*
 * Volley error callback that logs the failure, adding the HTTP status when a network response
 * exists, and rejects the shared deferred so the promise's fail callbacks run.
 */
package com.yahoo.doubleplay.io.request;

import org.jdeferred.impl.DeferredObject;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeferredErrorListener implements Response.ErrorListener {

    final DeferredRequestBuilder builder;
    final DeferredObject deferred;

    DeferredErrorListener(DeferredRequestBuilder builder, DeferredObject deferred) {
        this.builder = builder;
        this.deferred = deferred;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only a pending deferred is rejected, so a deferred that is already settled is never
        // settled a second time.
        if(deferred.isPending()) {
            // networkResponse is null when no HTTP reply arrived, so the status code is read only
            // when a reply exists.
            if(error.networkResponse != null) {
                Log.e("DeferredRequest", "Response Error: Status Code " + error.networkResponse.statusCode + "; " + error.toString());
            } else {
                Log.e("DeferredRequest", "Response Error: " + error.toString());
            }
            deferred.reject(error);
        }
    }
}

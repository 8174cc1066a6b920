package com.yahoo.doubleplay.io.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeferredErrorListener implements Response.ErrorListener {

    final DeferredRequestBuilder builder;
    final d.b.a.b_2 deferred;

    DeferredErrorListener(DeferredRequestBuilder builder, d.b.a.b_2 deferred) {
        this.builder = builder;
        this.deferred = deferred;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(deferred.a()) {
            // Volley leaves networkResponse null when no HTTP response arrived, such as on a
            // timeout or lost connection, so the status code is logged only when present.
            if(error.networkResponse != null) {
                Log.e("DeferredRequest", "Response Error: Status Code " + error.networkResponse.statusCode + "; " + error.toString());
            } else {
                Log.e("DeferredRequest", "Response Error: " + error.toString());
            }
            deferred.d(error);
        }
    }
}

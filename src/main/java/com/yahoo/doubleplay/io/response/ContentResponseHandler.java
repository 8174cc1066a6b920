package com.yahoo.doubleplay.io.response;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Receives either a JSON result or an error of a deferred request and hands
 * it to the subclass.
 */
public abstract class ContentResponseHandler implements d.b.c_2<JSONObject>, d.b.d_2 {

    @Override
    public void b(Object response) {
        // The cast throws ClassCastException if the value passed here is not a VolleyError.
        handleError((VolleyError) response);
    }

    public abstract void a(JSONObject response);
    public abstract void handleError(VolleyError error);
}

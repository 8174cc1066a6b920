/*
 * Volley success callback for interest updates: it casts the response to JSONObject and hands it
 * to an empty handler.
 */
package com.yahoo.doubleplay.provider;

import com.android.volley.Response;

import org.json.JSONObject;

final class InterestUpdateListener implements Response.Listener {

    public void handleResponse(final JSONObject response) {}

    @Override
    public void onResponse(final Object response) {
        handleResponse((JSONObject) response);
    }
}

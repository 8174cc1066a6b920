/*
 * A Volley JSON object request whose HTTP headers come from the RequestBuilder that created it.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class HeadersJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    final RequestBuilder owner;

    HeadersJsonRequest(final RequestBuilder owner,
                       final int method,
                       final String url,
                       final JSONObject jsonRequest,
                       final com.android.volley.Response.Listener listener,
                       final com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Builds a fresh map on every call, so the headers are whatever owner.addHeaders writes at
        // the moment Volley asks; nothing from the base class's headers is merged in.
        final HashMap<String, String> h = new HashMap<>();
        owner.addHeaders(h);

        return h;
    }
}

package com.yahoo.mobile.client.share.android.network;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * Gzip-aware request whose headers are rebuilt from the owning task and its session on every
 * getHeaders call.
 */
class SessionJsonRequest
        extends GzipJsonRequest {
    final BlockingJsonTask owner;

    SessionJsonRequest(BlockingJsonTask handler, int method, String url,
            JSONObject jsonRequest,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        owner = handler;
    }

    @Override
    public Map<String, String> getHeaders() {
        return owner.buildHeaders(owner.session);
    }
}

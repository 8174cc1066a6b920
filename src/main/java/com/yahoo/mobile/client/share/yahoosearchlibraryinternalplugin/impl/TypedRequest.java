/*
 * Volley request that turns response bytes into a typed result with a caller-supplied
 * ResponseParser and delivers it to a success listener. Headers and body are set after
 * construction. Headers default to an empty map, and the body stays null unless it is set.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import com.yahoo.mobile.client.share.search.api.ResponseParser;

import java.util.Collections;
import java.util.Map;

public class TypedRequest<T> extends Request<T> {

    private Map<String, String> headers = Collections.emptyMap();
    private final Response.Listener<T> responseListener;
    private final ResponseParser<T> responseParser;
    private byte[] body;

    public TypedRequest(int method, String url, Response.Listener<T> listener,
            Response.ErrorListener errorListener, ResponseParser<T> parser) {
        super(method, url, errorListener);
        this.responseListener = listener;
        responseParser = parser;
    }

    /**
     * sets headers
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * sets the body of the HTTP request
     */
    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        T parsedObject = null;
        if (responseParser != null) {
            // The parser gets the raw body bytes and the response headers. With no parser the
            // request still succeeds, with a null result.
            parsedObject = responseParser.parse(response.data, response.headers);
        }
        // Cache metadata is derived from the response headers by HttpHeaderParser.
        return Response.success(parsedObject,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        responseListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // An explicit Content-Type entry in the headers map, matched by exact key, overrides
        // Volley's default body content type.
        return headers.containsKey("Content-Type") ? headers.get("Content-Type")
                : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() {
        return body;
    }
}

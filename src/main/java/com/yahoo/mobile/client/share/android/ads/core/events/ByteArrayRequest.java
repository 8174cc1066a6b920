package com.yahoo.mobile.client.share.android.ads.core.events;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Request whose result is handed to the listener as a byte array.
 */
public class ByteArrayRequest extends Request<byte[]> {
    /** Listener that receives the response bytes. */
    private final Response.Listener<byte[]> listener;

    @Override
    protected void deliverResponse(byte[] response) {
        // The response must be a byte array; anything else throws ClassCastException here.
        deliverBytes((byte[]) response);
    }

    /**
     * Creates a new request with the given method.
     *
     * @param method the request method to use
     * @param url URL to fetch the bytes from
     * @param listener Listener to receive the byte response
     * @param errorListener Error listener
     */
    public ByteArrayRequest(int method, String url, Response.Listener<byte[]> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Creates a new request
     *
     * @param url URL to fetch the bytes from
     * @param listener Listener to receive the byte response
     * @param errorListener Error listener
     */
    public ByteArrayRequest(String url, Response.Listener<byte[]> listener,
            Response.ErrorListener errorListener) {
        // Delegates with method 0.
        this(0, url, listener, errorListener);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Overridable delivery hook. The listener is not null-checked, so a null listener fails here
     * at delivery rather than at construction.
     */
    protected void deliverBytes(byte[] bytes) {
        listener.onResponse(bytes);
    }
}

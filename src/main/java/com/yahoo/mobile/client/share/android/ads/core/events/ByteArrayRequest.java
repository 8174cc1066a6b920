package com.yahoo.mobile.client.share.android.ads.core.events;

import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;

/**
 * Request whose result is handed to the listener as a byte array.
 */
public class ByteArrayRequest extends com.android.volley.p<byte[]> {
    /** Listener that receives the response bytes. */
    private final x<byte[]> listener;

    @Override
    protected void deliverResponse(Object response) {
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
    public ByteArrayRequest(int method, String url, x<byte[]> listener,
            w errorListener) {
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
    public ByteArrayRequest(String url, x<byte[]> listener,
            w errorListener) {
        // Delegates with method 0.
        this(0, url, listener, errorListener);
    }

    @Override
    protected v<byte[]> parseNetworkResponse(com.android.volley.m response) {
        return v.a(response.b, com.android.volley.toolbox.k.a(response));
    }

    /**
     * Overridable delivery hook. The listener is not null-checked, so a null listener fails here
     * at delivery rather than at construction.
     */
    protected void deliverBytes(byte[] bytes) {
        listener.onResponse(bytes);
    }
}

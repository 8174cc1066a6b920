/*
 * A Volley request that decodes the response body into a String using the charset named in the
 * response headers, then hands that String to the listener.
 */
package com.yahoo.mobile.client.share.accountmanager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.apache.http.protocol.HTTP;

public class AccountStringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    @Override
    protected void deliverResponse(String response) {
        notifyListener(response);
    }

    public AccountStringRequest(int method, String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    protected void notifyListener(String response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Header lookup is case-sensitive and HttpHeaderParser.parseCharset reads the
            // "Content-Type" key, so a lowercase "content-type" header is copied there first;
            // without the copy its charset would be ignored.
            if( response.headers.get(HTTP.CONTENT_TYPE)==null )
            {
                response.headers.put(HTTP.CONTENT_TYPE,response.headers.get("content-type"));
            }
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}

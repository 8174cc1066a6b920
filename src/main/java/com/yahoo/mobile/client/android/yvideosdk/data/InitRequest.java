/*
 * Fetches the SDK init configuration and makes it the shared VideoApi.init value. Volley runs
 * parseNetworkResponse off the main thread. It decodes the body with the charset from the headers,
 * turns an error field or invalid InitData into a Volley error, and otherwise returns the InitData
 * with cache headers. deliverResponse then stores the data in VideoApi.init. If the context is
 * still alive it saves or reloads the data through it, and only after that does it pass the data
 * to the caller's ResponseCallback.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class InitRequest extends JsonRequest<Object> {

    /**
     * Held weakly so that a queued request does not keep a context from being collected.
     * deliverResponse skips saving when the context is gone.
     */
    private WeakReference<Context> contextRef;

    public InitRequest(Context context, String url, final ResponseCallback listener) {
        // The same callback serves as both the success and the error listener, because
        // ResponseCallback extends both interfaces.
        super(Method.GET, url, null, listener, listener);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        Response result;
        try {
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(jsonStr);
            // A non-empty error field in the JSON takes precedence over any other content and is
            // returned as an ApiError.
            VolleyError error = VideoApi.parseError(json, response);
            if (error != null) {
                result = Response.error(error);
            } else {
                InitData initData = new InitData(json);
                // InitData judges validity from the JSON itself. An invalid payload becomes a
                // plain VolleyError, so the listener's error path runs.
                if (!initData.valid) {
                    result = Response.error(new VolleyError("Invalid init data received"));
                } else {
                    // The parsed cache headers let Volley cache the init response as the server's
                    // headers allow.
                    result = Response.success(initData, HttpHeaderParser.parseCacheHeaders(response));
                }
            }
        } catch (UnsupportedEncodingException e) {
            AppLog.error(VideoApi.TAG, "Encoding unsupported");
            AppLog.error(VideoApi.TAG, e);
            // Both kinds of parse failure are logged and wrapped in a ParseError, so no exception
            // reaches Volley from here.
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            AppLog.error(VideoApi.TAG, "Error parsing JSON");
            AppLog.error(VideoApi.TAG, e);
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(Object response) {
        // A null result returns early, and the caller is then not notified at all.
        if (response == null) {
            return;
        }
        // The shared init is set before the listener is called, so code running in the callback
        // already sees the new value.
        VideoApi.init = (InitData) response;

        Context context = contextRef.get();

        // When the context has been collected, the data is used in memory only and is not saved.
        if (context != null) {
            if (!VideoApi.init.valid) {
                VideoApi.init.load(context);
            } else {
                VideoApi.init.save(context);
            }
        }
        // Passes the result on to JsonRequest, which calls the listener's onResponse.
        super.deliverResponse(response);
    }

    @Override
    public Priority getPriority() {
        // IMMEDIATE places this request ahead of lower-priority requests waiting in the same
        // queue.
        return Priority.IMMEDIATE;
    }

}

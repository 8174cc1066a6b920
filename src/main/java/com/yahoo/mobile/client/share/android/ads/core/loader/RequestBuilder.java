/*
 * Base for ad requests sent through Volley. getVolleyRequest sends a JSON body built by the
 * subclass to the placement's ad server URL. The subclass also supplies the headers, which
 * HeadersJsonRequest asks for through addHeaders.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.os.Process;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.yahoo.mobile.client.share.android.ads.core.AdPayload;
import com.yahoo.mobile.client.share.android.ads.core.AdRequest;

public abstract class RequestBuilder implements AdRequest {
    @Override
    public JsonObjectRequest getVolleyRequest() {
        final String url = manager.getPlacement().getAdServerUrl();

        JsonObjectRequest result = null;
        final JSONObject j = new JSONObject();
        // buildBody writes into j, which then becomes the request body.
        buildBody(j);

        if (j != null) {
            // Method 1 is POST in Volley's Request.Method; this builder is passed as both the
            // success and the error listener.
            result = new HeadersJsonRequest(RequestBuilder.this, 1,
                    url, j, RequestBuilder.this, RequestBuilder.this);
        }
        // Tagging with the request id lets a Volley queue cancel the request by tag, and turning
        // caching off makes each call reach the server.
        result.setTag(manager.getRequestId());
        result.setShouldCache(false);
        manager.getPlacement().getLogger().logInfo("BAd-VR", "[" + Process.myTid() + "][createRequest] request: " + result);
        return result;
    }

    protected abstract JSONObject buildBody(final JSONObject p);

    protected abstract void addHeaders(final Map<String, String> headers);

    // ======= Fields =======

    protected AdPayload manager;

    public RequestBuilder(AdPayload payload) {
        manager = payload;
    }
}

package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley's HTTP stack for the SDK's queue: every request carries the ad context's user agent
 * unless the request sets its own.
 */
class AdNetworkStack extends HurlStack {
    private final AdContext context;

    AdNetworkStack(AdContext context) {
        this.context = context;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>(additionalHeaders);
        String userAgent = context.getUserAgent();
        if (userAgent != null && !request.getHeaders().containsKey("User-Agent")) {
            headers.put("User-Agent", userAgent);
        }
        return super.executeRequest(request, headers);
    }
}

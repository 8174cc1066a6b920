package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley's HTTP stack for the SDK's queue: every request carries the ad context's user agent
 * unless the request sets its own, and redirects come back as they are, since RedirectFollower
 * follows each Location itself (and stops at app store URLs).
 */
class AdNetworkStack extends HurlStack {
    private final AdContext context;

    AdNetworkStack(AdContext context) {
        this.context = context;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        connection.setInstanceFollowRedirects(false);
        return connection;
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

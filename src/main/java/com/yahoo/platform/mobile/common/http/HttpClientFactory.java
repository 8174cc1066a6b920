package com.yahoo.platform.mobile.common.http;

import com.yahoo.mobile.client.share.app.AppBase;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP clients of the messaging SDK. When the setting ONEPUSH_SERVER_URL names a push server
 * (scheme://host:port), requests for the push endpoints go to that server.
 */
public class HttpClientFactory {

    public static HttpClient createHttpClient(String url) {
        String server = AppBase.getStringValue("ONEPUSH_SERVER_URL");
        if (server == null || server.length() == 0) {
            return new DefaultHttpClient();
        }
        final HttpHost host = HttpHost.create(server);
        return new DefaultHttpClient() {
            @Override
            protected HttpRoutePlanner createHttpRoutePlanner() {
                return (target, request, context) -> new HttpRoute(host);
            }
        };
    }
}

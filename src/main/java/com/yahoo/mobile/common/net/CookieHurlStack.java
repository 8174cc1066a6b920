package com.yahoo.mobile.common.net;

import android.annotation.TargetApi;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * A HurlStack that maintains a cookie store and adds its cookies and user agent to each connection
 */
@TargetApi(9)
public class CookieHurlStack extends HurlStack {
    /**
     * One in-memory store; setCookies replaces its whole contents.
     */
    private CookieManager cookieManager;
    private String userAgent;

    public CookieHurlStack() {
        cookieManager = new CookieManager();
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // Headers are added when the connection is created, so each request carries the cookies
        // and user agent current at that moment.
        HttpURLConnection conn = super.createConnection(url);
        addCookieHeader(conn);
        addUserAgentHeader(conn);

        return conn;
    }

    // Locked with setCookies: the queue's threads read the store while an enqueue replaces it.
    private synchronized void addCookieHeader(HttpURLConnection connection) {
        StringBuilder builder = new StringBuilder();
        for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
            // Only unexpired cookies matching the request host are sent. Each is followed by "; ",
            // and an empty store still sends an empty Cookie header.
            if (!cookie.hasExpired() && HttpCookie.domainMatches(cookie.getDomain(), connection.getURL().getHost())) {
                builder.append(cookie.toString()).append("; ");
            }
        }
        connection.addRequestProperty("Cookie", builder.toString());
    }

    private void addUserAgentHeader(HttpURLConnection connection) {
        if (userAgent != null) {
            connection.addRequestProperty("User-Agent", userAgent);
        }
    }

    /**
     * Sets cookies to our cookie store. This call will clear any previously set cookies in the
     * cookie store.
     * @param domainCookies key-value pairs of cookie names and cookie values
     */
    public synchronized void setCookies(Map<String, String> domainCookies) {
        cookieManager.getCookieStore().removeAll();
        for (Map.Entry<String, String> entry : domainCookies.entrySet()) {
            String name = entry.getKey();
            String cookieString = entry.getValue();
            // Name and value join as one cookie string, e.g. "B" and "x; path=/" give "B=x;
            // path=/". A null URI leaves the cookie unbound to any host.
            List<HttpCookie> cookies = HttpCookie.parse(name + "=" + cookieString);

            for (HttpCookie cookie : cookies) {
                cookieManager.getCookieStore().add(null, cookie);
            }
        }
    }

    /**
     * The value is sent as the User-Agent header; null leaves that header off.
     */
    public void setUserAgent(String referrer) {
        userAgent = referrer;
    }
}

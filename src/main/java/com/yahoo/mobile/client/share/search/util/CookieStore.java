package com.yahoo.mobile.client.share.search.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The cookies that the host app gives the search library, by name; empty until it gives some.
 */
public final class CookieStore {
    private static final Map<String, String> cookies = new HashMap<String, String>();

    public static synchronized boolean hasCookies() {
        return !cookies.isEmpty();
    }

    public static synchronized Map<String, String> getCookies() {
        return new HashMap<String, String>(cookies);
    }

    public static synchronized void setCookies(Map<String, String> values) {
        cookies.clear();
        cookies.putAll(values);
    }
}

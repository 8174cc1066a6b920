package com.yahoo.mobile.client.share.search.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class UrlUtils {
    /** The host without a leading "www." or "m.", or null for an unparsable url. */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        if (host.startsWith("www.")) {
            return host.substring(4);
        }
        return host.startsWith("m.") ? host.substring(2) : host;
    }

    /** Adds http:// to a url that has no scheme and trims it. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return url.contains("://") ? url : "http://" + url;
    }

    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}

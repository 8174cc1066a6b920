/*
 * Builds request URLs from the configured MHR_YQL_BASE_URL value. The scheme and authority come
 * from that value, the given path replaces any base path, and each map entry is appended as an
 * encoded query parameter.
 */
package com.yahoo.mobile.common.util;

import android.net.Uri;
import android.util.Log;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Utility to build an url for MHR including base url and the query params.
 */
public final class HrUrlUtil {

    /**
     * Build an url with the given yql statement.
     */
    public static String buildUrl(String yql, Map<String, String> queryParams) {
        try {
            URI url = new URI(AppBase.getStringValue("MHR_YQL_BASE_URL"));
            String scheme = url.getScheme();
            if (scheme == null || scheme.isEmpty()) {
                scheme = "https";
            }
            String authority = url.getAuthority();
            if (authority == null || authority.isEmpty()) {
                // A value without a scheme parses with no authority, so the whole configured
                // string is used as the authority.
                authority = AppBase.getStringValue("MHR_YQL_BASE_URL");
            }
            Uri.Builder urlBuilder =
                    new Uri.Builder().
                            encodedAuthority(authority).
                            scheme(scheme).
                            path(yql);
            if (queryParams != null) {
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    urlBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return urlBuilder.toString();
        } catch (URISyntaxException e) {
            // A malformed base URL is reported silently and yields null, so callers must handle a
            // null result.
            CrashManager.handleSilentExceptionGlobal(e);
            Log.d("HrUrlUtil", e.getMessage());
            return null;
        }
    }

    /**
     * Build an url with the given yql statement.
     */
    public static String buildUrl(String yql) {
        // With a null map no query string is appended.
        return buildUrl(yql, null);
    }

}

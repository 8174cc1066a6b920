package com.yahoo.doubleplay.io.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;

import java.net.URI;
import java.net.URISyntaxException;

public class HrRequestBuilder extends RequestBuilder {

    public HrRequestBuilder() {
        String scheme = null;
        String authority = null;

        try {
            URI baseUrlUri = new URI(AppBase.getStringValue("MHR_YQL_BASE_URL"));
            scheme = baseUrlUri.getScheme();
            // A base URL without a scheme falls back to https.
            if (scheme == null || scheme.isEmpty()) {
                scheme = "https";
            }
            authority = baseUrlUri.getAuthority();
            // URI reads a bare host such as "example.com" as a path, so no authority is found and
            // the whole configured value is used instead.
            if (authority == null || authority.isEmpty()) {
                authority = AppBase.getStringValue("MHR_YQL_BASE_URL");
            }
        } catch (URISyntaxException e) {
            // On a malformed value both stay null, and build() then throws unless an authority is
            // set afterwards.
            CrashManager.handleSilentExceptionGlobal(e);
        }

        setAuthority(authority);
        setScheme(scheme);
        // A single attempt with a 10 s timeout; requests are not re-sent, since a re-sent post
        // could be applied twice.
        setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                2.0F));
        setErrorListener(validate());
        // Responses are never served from Volley's cache.
        setShouldCache(false);
    }

    // Default error listener that reports and logs failed requests
    private Response.ErrorListener validate() {
        return new HrErrorListener(this);
    }
}

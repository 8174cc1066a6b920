package com.yahoo.mobile.client.share.search.config;

import android.content.Context;
import android.net.Uri;

import com.yahoo.mobile.client.share.app.AppBase;

import java.util.HashMap;
import java.util.Map;

/**
 * The search endpoints in use: named ServerUrls sets, of which one is current. The default set is
 * production (on the host that the SEARCH_HOST_URL setting names, if any); ServerEnvironments
 * registers the test sets.
 */
public class Environment {
    public static final String DEFAULT_ENVIRONMENT = "PRODUCTION";

    private static final Map<String, ServerUrls> environments = new HashMap<String, ServerUrls>();
    private static final Environment instance = new Environment();
    private static ServerUrls current;

    static {
        // The app's settings may point the production host elsewhere (SEARCH_HOST_URL).
        String host = AppBase.getStringValue("SEARCH_HOST_URL");
        if (host == null) {
            host = "https://m.search.yahoo.com";
        }
        registerEnvironment(DEFAULT_ENVIRONMENT, new ServerUrls("v1.0",
                host + "/v1/%s/w/sapp",
                host + "/v1/%s/i/view",
                host + "/v1/%s/v/play",
                host + "/v1/%s/s",
                host + "/v1/%s/w/sh/",
                host + "/v1/%s/w/nsc"));
        current = environments.get(DEFAULT_ENVIRONMENT);
    }

    public static Environment getInstance() {
        return instance;
    }

    public static void registerEnvironment(String name, ServerUrls urls) {
        environments.put(name, urls);
    }

    /** An unknown name keeps the current set. */
    public static void setEnvironment(String name) {
        ServerUrls urls = environments.get(name);
        if (urls != null) {
            current = urls;
        }
    }

    public String getSearchUrl() {
        return current.searchUrl;
    }

    public String getImageSearchUrl() {
        return current.imageSearchUrl;
    }

    public String getResultsUrl() {
        return current.resultsUrl;
    }

    public String getSuggestUrl() {
        return current.suggestUrl;
    }

    public String getServiceUrl() {
        return current.serviceUrl;
    }

    public String getDefaultUrl() {
        return current.defaultUrl;
    }

    public String getSearchRequestUrl() {
        return current.getSearchRequestUrl();
    }

    /** Adds the environment's version and the app's id to a request. */
    public Uri.Builder addEnvironmentParams(Context context, Uri.Builder builder) {
        builder.appendQueryParameter("env", current.name);
        String appName = ImageManager.getAppName();
        if (appName != null) {
            builder.appendQueryParameter(".tsrc", appName);
        }
        return builder;
    }
}

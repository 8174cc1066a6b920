package com.yahoo.mobile.client.share.search.config;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The search endpoints in use: named ServerUrls sets, of which one is current. The default set is
 * production; ServerEnvironments registers the test sets.
 */
public class Environment2 {
    public static final String DEFAULT_ENVIRONMENT = "PRODUCTION";

    private static final Map<String, ServerUrls> environments = new HashMap<String, ServerUrls>();
    private static final Environment2 instance = new Environment2();
    private static ServerUrls current;

    static {
        registerEnvironment(DEFAULT_ENVIRONMENT, new ServerUrls("v1.0",
                "https://m.search.yahoo.com/v1/%s/w/sapp",
                "https://m.search.yahoo.com/v1/%s/i/view",
                "https://m.search.yahoo.com/v1/%s/v/play",
                "https://m.search.yahoo.com/v1/%s/s",
                "https://m.search.yahoo.com/v1/%s/w/sh/",
                "https://m.search.yahoo.com/v1/%s/w/nsc"));
        current = environments.get(DEFAULT_ENVIRONMENT);
    }

    public static Environment2 getInstance() {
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

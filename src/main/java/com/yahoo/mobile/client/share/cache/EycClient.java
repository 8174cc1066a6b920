package com.yahoo.mobile.client.share.cache;

import android.content.Context;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.eyc.model.AppsResponse;

import java.util.Map;

/**
 * The entry point to the EYC client API
 */
public class EycClient {
    /**
     * Always a DefaultYmcClient, so icons are never prefetched and icon URLs come only from the
     * logo.
     */
    private final YmcClient client;

    public EycClient(Context context, String baseUrl, String environment, long ttlMillis, String appStore) {
        client = new DefaultYmcClient(context, baseUrl, environment, ttlMillis, appStore);
    }

    /**
     * Builds a client from AppBase settings, filling in a default for each one that is absent.
     */
    public static EycClient create(Context context) {
        String eycBaseUrl = AppBase.getStringValue("EYC_BASEURL");
        String eycEnvironment = AppBase.getStringValue("EYC_ENVIRONMENT");
        long eycTtlInMillis = AppBase.getLong("EYC_SOFTTTL");
        if (eycBaseUrl == null) {
            // default value if the key EYC_BASEURL is not defined in appbase
            eycBaseUrl = "https://mobile-backend.example/";
        }
        if (eycEnvironment == null) {
            // default value if the key EYC_ENVIRONMENT is not defined in appbase
            eycEnvironment = "prod";
        }
        // Any negative TTL falls back to 7200000 ms, which is 2 hours (7200000 / 3600000).
        if (eycTtlInMillis < 0) {
            // default value if the key EYC_SOFTTTL is not defined in appbase
            
            eycTtlInMillis = 7200000L;
        }
        final String appStore = YmcClient.getAppStore(context);
        final EycClient client = new EycClient(
                context,
                eycBaseUrl,
                eycEnvironment,
                eycTtlInMillis,
                appStore);
        return client;
    }

    /**
     * The argument order differs from YmcClient.fetchApplications. The listener may be called
     * before this method returns when cached data exists.
     */
    public void fetchApplications(AppsCallback<AppsResponse> listener, Map<String, String> params, String partner) {
        client.fetchApplications(partner, params, listener);
    }

    public void fetchIcon(String appId, String url, IconCallback listener) {
        client.fetchIcon(appId, url, listener);
    }

    public void release() {
    }
}

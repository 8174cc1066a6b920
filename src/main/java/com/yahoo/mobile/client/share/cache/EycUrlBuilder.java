package com.yahoo.mobile.client.share.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * This class is intended to return the full EYC backend service URL for the given service name.
 */
public class EycUrlBuilder {
    private final Context context;
    private final DeviceInfo market;
    private final String appStore;
    private final String environment;
    private final URL baseUrl;
    /**
     * Constructor
     * @param context the application context
     * @param market the market information
     * @param urlBase the service base url
     * @param environment the backend environment
     * @param appStore the application store
     */
    public EycUrlBuilder(Context context, DeviceInfo market, String urlBase, String environment,
            String appStore) {
        this.context = context;
        this.market = market;
        this.appStore = appStore;
        this.environment = environment;
        // A malformed base URL fails here at construction with a RuntimeException, not at request
        // time.
        try {
            baseUrl = new URL(urlBase);
        } catch (MalformedURLException e) {
            throw new RuntimeException("EYC base url is not set properly");
        }
    }

    /**
     * Build a URI  for the EYC backend service.
     * This is an EYC specific function that builds the '/v1/eycapps' URI with its query parameters.
     * @param params QueryParameters
     * @param partner The name of the partner
     * @return The URI
     */
    public Uri buildUri(String partner, Map<String, String> params) {
        // Produces /v1/eycapps with the fixed query parameters plus the caller's.
        return buildUri("eycapps", partner, params);
    }

    /**
     * builds URI with the provided endpoint, partner name amd query parameters
     * @param endPoint The endpoint suffix of the URL
     * @param partner The name of the partner
     * @param queryParameters query provided
     * @return The URI
     */
    private Uri buildUri(String endPoint, String partner, Map<String, String> queryParameters) {
        String packageName = context.getApplicationContext().getPackageName();

        Uri.Builder ub = new Uri.Builder()
            .scheme(baseUrl.getProtocol())
            .encodedAuthority(baseUrl.getAuthority())
            .appendPath("v1")
            .appendPath(endPoint)
            .appendQueryParameter(
                "env",
                environment)
            .appendQueryParameter(
                "os",
                "android")
            .appendQueryParameter(
                "osversion",
                String.valueOf(Build.VERSION.SDK_INT))
            .appendQueryParameter(
                "devicetype",
                market.getScreenClass())
            .appendQueryParameter(
                "screendensity",
                market.getDensityBucket())
            .appendQueryParameter(
                "appid",
                packageName)
            .appendQueryParameter(
                "lang",
                market.getLanguageTag())
            .appendQueryParameter(
                "country",
                market.getCountry())
            .appendQueryParameter(
                "appstore",
                appStore)
            .appendQueryParameter(
                "partner",
                partner);
        // Caller parameters come after the fixed ones. Uri.Builder appends, so a repeated key such
        // as env appears twice rather than replacing the first. A null map adds nothing.
        if (queryParameters != null) {
            for (Map.Entry<String, String> query : queryParameters.entrySet()) {
                ub.appendQueryParameter(query.getKey(), query.getValue());
            }
        }

        // the "att" partner of the apps endpoint also gets a partner version
        if (endPoint.equalsIgnoreCase("eycapps") && partner.equalsIgnoreCase("att")) {
            // This is added last, after all caller parameters, and both the endpoint and the
            // partner match case-insensitively.
            ub.appendQueryParameter(
                "partnerversion",
                "2");
        }

        return ub.build();
    }
}

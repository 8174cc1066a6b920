/*
 * Serves application lists and icons from an in-memory ResourceCache keyed by partner or app id,
 * and calls the network only when the stored timestamp is older than ttlMillis. Each fetch method
 * first hands any cached value to the listener synchronously, then returns if the timestamp is
 * fresh, then checks connectivity, and otherwise starts an asynchronous task. When a cached value
 * was already delivered, the task gets a null listener, and connectivity or URL errors are not
 * reported. Application URLs come from EycUrlBuilder, and an AppIconLoader is handed to the
 * applications task only when prefetchIcons is set.
 */
package com.yahoo.mobile.client.share.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.yahoo.android.store.AppStore;
import com.yahoo.android.store.InstallSource;
import com.yahoo.mobile.client.share.eyc.model.AppsResponse;
import com.yahoo.mobile.client.share.eyc.model.ServiceApp;

import java.util.Map;

/**
 * This is a generic YMC client used by backends having the same response json format.
 */
public class YmcClient{
    private static final String TAG = "YMC - YMCClient";
    final Context     context;
    /**
     * Package-visible so AppIconLoader can read icon timestamps and give this same cache to its
     * own icon tasks.
     */
    final ResourceCache cache;
    /**
     * Freshness window in milliseconds: with 7200000 and an entry stored 3600000 ms ago, the
     * network call is skipped.
     */
    private final long ttlMillis;
    private final String appStore;
    private final EycUrlBuilder urlBuilder;
    /**
     * The constructor always overwrites this initial value; DefaultYmcClient passes false.
     */
    private boolean prefetchIcons = true;

    public YmcClient(Context context, String baseUrl, String environment, long ttlMillis, String appStore, boolean prefetchIcons) {
        Log.d(TAG, "Start YMCClient");

        this.context = context;
        cache = new ResourceCache(context);
        this.ttlMillis = ttlMillis;
        this.appStore = appStore;
        this.urlBuilder = new EycUrlBuilder(
            context,
            new DeviceInfo(context),
            baseUrl,
            environment,
            this.appStore);
        this.prefetchIcons = prefetchIcons;
    }

    /**
     * Helper to get AppStore, Google when the store is unknown
     * @param context
     * @return appstore
     */
    public static String getAppStore(Context context) {
        // A store name that AppStore.fromName does not resolve falls back to GOOGLE, so a store
        // string is always returned.
        String store = InstallSource.getStoreName(context);
        AppStore appStore = AppStore.fromName(store);
        if(appStore == null){
            appStore = AppStore.GOOGLE;
        }
        return appStore.toString();
    }

    public void fetchApplications(final String partner, Map<String, String> params, AppsCallback<AppsResponse> listener) {
        // A cached response is delivered before the freshness check, so a stale entry still
        // reaches the caller at once while a refresh is attempted.
        AppsResponse cachedResponse = cache.getApplications().get(partner);
        // Apps Response
        boolean notifyListener = false;
        // From here on, true means the listener already has data, so later errors stay silent and
        // the task gets no listener.
        if (cachedResponse != null) {
            notifyListener = true;
            Log.d(TAG, "Applications (" + cachedResponse.getApps().size() + ") for the partner " + partner + " found in the in-memory cache. Return immediately the Applications.");
            listener.onSuccess(cachedResponse);
        }

        Long timeStamp = cache.getApplicationTimestamps().get(partner);
        // With no timestamp the check fails and the code goes on to the network even if a response
        // was cached.
        if (timeStamp != null && System.currentTimeMillis() - timeStamp < ttlMillis) {
            Log.d(TAG, "The Applications in the in-memory cache is fresh enough, skip the backend call");
            return;
        }

        // Connection state
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // Offline with no cached response gives an error; offline with a cached response just
        // keeps the stale data.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            Log.d(TAG, "No connectivity to query the backend for the applications");
            if (!notifyListener) {
                Log.d(TAG, "Notify the listener that a connectivity error prevents it to get the Applications");
                listener.onError(new EycException("There is no connectivity"));
            }
            return;
        }

        Uri apps = urlBuilder.buildUri(partner, params);

        String url = apps.toString();

        Log.d(TAG, "Call the backend with the url : " + url);
        AppIconLoader loader = prefetchIcons ? new AppIconLoader(this) : null;
        // The previous timestamp is passed to the task as a string, or null when none was stored.
        new FetchApplicationsTask(context, notifyListener ? null : listener, partner, cache, loader).execute(url, timeStamp != null ? timeStamp.toString() : null);
    }

    public void fetchIcon(final String appId, String url, IconCallback listener) {
        boolean notifyListener = false;

        // Icons
        Bitmap cachedIcon = cache.getIcons().get(appId);
        // Same order as for applications: a cached bitmap is returned at once, and any refresh
        // that follows only updates the cache.
        if (cachedIcon != null) {
            notifyListener = true;
            Log.d(TAG, "Icon for the application " + appId + " found in the in-memory cache. Return immediately the bitmap.");
            listener.onSuccess(cachedIcon);
        }

        Map<String, Long> iconTimestamps = cache.getIconTimestamps();
        Long timeStamp = iconTimestamps.get(appId);
        // A fresh timestamp ends the call even when no bitmap is cached for this id.
        if (timeStamp != null && System.currentTimeMillis() - timeStamp < ttlMillis) {
            Log.d(TAG, "The icon in the in-memory cache is fresh enough, skip the image server call");
            return;
        }

        // Connection state
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            // A null url can only be reported, because there is nothing to fetch; callers without
            // a cached icon get an error.
            if (url == null) {
                Log.d(TAG, "Unknown url for the icon of the application " + appId);
                if (!notifyListener) {
                    Log.d(TAG, "Notify the listener that the url of the icon for the application " + appId + " is unknown");
                    listener.onError(new EycException("Unknown url for the icon of the application " + appId));
                }
                return;
            }

            Log.d(TAG, "Fetch the icon from the image server : " + url);
            // The stored timestamp is passed as a string, or null when the id has none.
            new FetchIconTask(context, notifyListener ? null : listener, cache)
                .execute(url, appId, iconTimestamps.containsKey(appId) ? iconTimestamps.get(appId).toString() : null);
        } else {
            Log.d(TAG, "No connectivity to query the image server for the icon of the application " + appId);
            if (!notifyListener) {
                Log.d(TAG, "Notify the listener that a connectivity error prevents it to get the icon for the application " + appId);
                listener.onError(new EycException("There is no connectivity"));
            }
        }
    }

    // Wrapper function to choose the logo URL
    // overridden in DefaultYmcClient, EYC version
    protected String getIconUrl(ServiceApp service) {
        // A null service gives a null URL instead of an exception.
        if (service == null) {
            return null;
        }
        // An AppLocker section takes precedence even when its IconURL is missing, and then null is
        // returned; DefaultYmcClient overrides this to use the logo URL alone.
        return (service.getAppLocker() == null) ? service.getLogoUrl() : (service.getAppLocker()).getIconUrl();
    }

}

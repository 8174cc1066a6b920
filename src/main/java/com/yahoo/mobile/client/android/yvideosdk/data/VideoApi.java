/*
 * Static entry point for the SDK's network calls, holding one shared Volley queue and the current
 * init configuration. initQueue must run first, because addToQueue drops and logs any request made
 * before the queue exists. fetchInit fills VideoApi.init, either from memory or storage while the
 * data is still valid or through an InitRequest. searchVideos builds its URL from init.adsUrl, so
 * a search depends on init having been fetched. The request classes share parseError, and small
 * helpers report whether a network or Wi-Fi connection is up.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.yahoo.mobile.client.android.yvideosdk.VideoConfig;
import com.yahoo.mobile.client.android.yvideosdk.analytics2.DeviceUtils;
import com.yahoo.mobile.client.android.yvideosdk.layout.CacheCleaner;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.lang.ref.WeakReference;
import java.util.IllegalFormatException;
import java.util.Locale;

import org.json.JSONObject;

public class VideoApi {

    static final String TAG = VideoApi.class.getSimpleName();
    /**
     * Created by the first initQueue call and reused after that.
     */
    private static RequestQueue requestQueue;
    /**
     * Replaced on every initQueue call and held weakly.
     */
    private static WeakReference<Context> contextRef;
    /**
     * Shared init configuration. InitRequest writes it when a reply arrives, and fetchInit and
     * searchVideos read it. It stays null until the first init data is available.
     */
    public static InitData init;

    /**
     * Determines if the device is currently online
     *
     * @param context
     * @return true if the device is online
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null, which counts as offline.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Returns true iff there is a current WiFi connection.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (networkInfo != null && networkInfo.isConnected());
    }

    @SuppressWarnings("unused")
    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * A later call replaces the stored context but keeps the first queue.
     */
    public static void initQueue(Context context) {
        contextRef = new WeakReference<>(context);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
    }

    /**
     * When the queue is missing, the request is dropped with an error log and the caller never
     * gets a callback.
     */
    static void addToQueue(Request request) {
        // Add request to queue
        if (requestQueue != null && request != null) {
            requestQueue.add(request);
        } else {
            AppLog.error(TAG, "Request was not queued");
        }
    }

    /**
     * Requires VideoApi.init to be set, because the URL format comes from init.adsUrl. The request
     * is returned already queued.
     */
    public static SearchRequest searchVideos(
            VideoConfig config, String query, ResponseCallback listener, int timeoutMs) {
        String url;
        try {
            // The query is URL-encoded before it goes into the format, so "red car" becomes
            // red%20car.
            url = String.format(Locale.US, VideoApi.init.adsUrl, Uri.encode(query), config.quotaLimit, timeoutMs);
        } catch (IllegalFormatException fe) {
            // If formatting with the timeout throws IllegalFormatException, the URL is built again
            // from the query and the quota limit only.
            url = String.format(Locale.US, VideoApi.init.adsUrl, Uri.encode(query), config.quotaLimit);
        }
        SearchRequest request = new SearchRequest(url, listener);
        addToQueue(request);
        return request;
    }

    public static void fetchInit(Context context, VideoConfig config, final ResponseCallback listener) {

        // An invalid cached init is reloaded from storage first. If it is then valid and not
        // expired, the listener is answered at once on the calling thread, with no network
        // request.
        if (VideoApi.init != null) {
            if (!VideoApi.init.valid) {
                VideoApi.init.load(context);
            }

            if (!VideoApi.init.isExpired() && VideoApi.init.valid) {
                // CacheCleaner.clean runs only on this cached path, before the listener is called.
                CacheCleaner.clean();
                listener.onResponse(VideoApi.init);
                return;
            }
        }

        // The init service's hosts come from the settings (VIDEO_SDK_INIT_HOST, and
        // VIDEO_SDK_INIT_STAGING_HOST for DEVELOPMENT).
        String format = AppBase.getStringValue("VIDEO_SDK_INIT_HOST") + "/v2/init?dev_type=smartphone-app&site=%s&lang=%s&region=%s&os=android&build=%s&version=%d&platform=%s";
        // DEVELOPMENT switches to the staging host with the same query, DOGFOOD adds dogfood=true,
        // and any other environment keeps the production URL.
        switch (config.environment) {
            case DEVELOPMENT:
                format = AppBase.getStringValue("VIDEO_SDK_INIT_STAGING_HOST") + "/v2/init?dev_type=smartphone-app&site=%s&lang=%s&region=%s&os=android&build=%s&version=%d&platform=%s";
                break;
            case DOGFOOD:
                format += "&dogfood=true";
                break;
        }
        // Fills the six placeholders in order. For language en and country US this gives
        // lang=en-US and region=US, followed by build 1.0.10, version 67 and the device name as
        // platform.
        final String requestUrl = String.format(Locale.US, format,
                config.appId,
                String.format("%s-%s", config.getLanguage(), config.getCountry()),
                config.getCountry(),
                "1.0.10",
                67,
                DeviceUtils.getDeviceName());

        InitRequest initRequest = new InitRequest(context, requestUrl, listener);
        // The reply reaches the listener through InitRequest, after VideoApi.init has been
        // updated.
        addToQueue(initRequest);
    }

    /**
     * optString returns an empty string when the key is missing, so only a non-empty error field
     * produces an ApiError. A null JSON object also gives null.
     */
    static VolleyError parseError(JSONObject response, NetworkResponse networkResponse) {
        VolleyError error = null;
        if (response != null) {
            String apiError = response.optString("error");
            if (!TextUtils.isEmpty(apiError)) {
                error = new ApiError(networkResponse, apiError);
            }
        }
        return error;
    }
}

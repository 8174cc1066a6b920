/*
 * Base for GET requests to the cards backend, run on a worker thread as a Runnable. run checks
 * connectivity, then builds the URL once through the subclass's buildUrl and stores it. It opens
 * an HttpURLConnection with a user agent, account cookies and 15-second timeouts, then routes the
 * outcome. A 200 or 206 body is parsed as JSON and passed to onResponse; any other status, no
 * connectivity, or any exception goes to onFailure. Subclasses override these hooks to add
 * caching, and the defaults forward to the CardRequestListener with the cached flag false.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.yahoo.android.cards.util.AccountCookies;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.GeoPoint;
import com.yahoo.android.cards.util.LatencyTracker;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.android.cards.util.StreamUtils;
import com.yahoo.mobile.client.share.app.AppBase;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for making the HTTP requests to the Middle-Tier to fetch the Card data
 *
 */
public abstract class CardRequest implements Runnable {
    /**
     * Static, so the user agent is looked up once and reused by every request.
     */
    private static String userAgent = null;
    private final Context context;
    /**
     * Shared by all requests; subclasses read parameter values from it when they build URLs.
     */
    public static final CardRequestParams requestParams = new CardRequestParams();
    /**
     * Filled by getRequestUrl and reused afterwards, so the URL is built once per instance.
     */
    protected String requestUrl;

    protected CardRequestListener callback;

    protected CardRequest(Context context, CardRequestListener requestCallback) {
        this.context = context;
        this.callback = requestCallback;
    }

    protected final Context getContext() {
        return context;
    }

    protected void onResponse(JSONObject response) {
        if (callback != null) callback.onSuccess(this, response, false);
    }

    protected void onFailure(int sc, Exception e) {
        if (callback != null) callback.onError(this, sc, e);
    }

    protected boolean shouldAddHeaders() {
        return true;
    }

    /**
     * onAccountUpdate runs in finally, so the listener gets the raw body even when it is not valid
     * JSON or onResponse throws. The exception still reaches run, which reports it through
     * onFailure.
     */
    protected void parseStream(String requestUrl, InputStream stream) throws IOException, JSONException {
        String json = StreamUtils.readStream(stream);
        JSONObject response;
        try {
            response = new JSONObject(json);
            onResponse(response);
        } finally {
            AccountListener listener = CardManager.getInstance().getAccountListener();
            if (listener != null) {
                listener.onAccountUpdate(requestUrl, json);
            }
        }
    }

    /**
     * Cookies are attached only when shouldAddHeaders returns true, which the default always does.
     * Connecting and reading each time out after 15000 ms.
     */
    protected void configureConnection(HttpURLConnection conn) throws ProtocolException {
        if (shouldAddHeaders()) {
            AccountCookies.attachAccountCookies(getContext(), conn);
        }
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
    }

    /**
     * Hook called after connect and before the response code is read; it is empty by default.
     */
    protected void onConnected(HttpURLConnection conn) throws IOException { }

    public void run() {
        HttpURLConnection conn = null;
        // Stays 0 when a failure happens before a response code is read, so onFailure and
        // analytics get 0 in those cases.
        int status = 0;

        Logger.logInfo("v2", "Running " + this + " on " + Thread.currentThread());

        try {
            // We notify to the callback that there was no internet connection
            if(!this.isNetworkAvailable()){
                // Status 0 marks the missing connection. run returns at once, and the finally
                // block finds no connection to close.
                onFailure(0, new Exception("Internet connection not available"));
                return;
            }

            String requestUrl = getRequestUrl();

            URL url = new URL(requestUrl);
            Logger.logInfo("v2", requestUrl);
            Logger.logInfo("CardRequest", url.toString());

            LatencyTracker tracker = new LatencyTracker(getContext(), requestUrl);
            tracker.start();

            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestProperty("User-Agent", getUserAgent());

            configureConnection(conn);

            conn.connect();
            onConnected(conn);
            status = conn.getResponseCode();

            // A 206 partial-content response is handled the same as 200.
            if (status == 200 || status == 206) {
                tracker.stop(status, conn.getContentLength());
                parseStream(requestUrl, conn.getInputStream());
            } else {
                tracker.stop(status);
                onFailure(status, null);
            }
        } catch (Exception e) {
            // status is still 0 unless the exception came after getResponseCode, for example while
            // the body was being parsed or handled.
            CardAnalytics.logError(String.valueOf(status));
            onFailure(status, e);
        } finally {
            // Runs on every path, including the early return for no network, where conn is still
            // null.
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Returns the stored agent, or reads it once from the application when that is an AppBase.
     * Otherwise it throws; run catches that and reports a failure with status 0.
     */
    private String getUserAgent() {
        String userAgent;
        if (this.userAgent != null) {
            userAgent = this.userAgent;
        } else if (context != null && context.getApplicationContext() instanceof AppBase) {
            this.userAgent = ((AppBase)context.getApplicationContext()).getUserAgentCompat(false);
            userAgent = this.userAgent;
        } else {
            throw new IllegalArgumentException("The app must use yapps and provide a user agent");
        }
        return userAgent;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or it is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Appends the location parameters to the url to fetch the Cards based on the location given
     *
     * @param url The Url to append it to
     */
    protected void addLocationParams(Uri.Builder url) {
        // When there is no location, the lat and lon parameters are left out.
        GeoPoint locToPass = CardManager.getInstance().getBackend().getLocation();

        if (locToPass != null) {
            Logger.logInfo("CardRequest", "Location found");
            url.appendQueryParameter("lat", String.valueOf(locToPass.getLatitude()));
            url.appendQueryParameter("lon", String.valueOf(locToPass.getLongitude()));
        } else {
            Logger.logInfo("CardRequest", "Location not found");
        }
    }

    /**
     * Builds the Url to send to the Middle-Tier to fetch the data required
     *
     * @return The Url String to send to the middle-tier
     */
    protected abstract String buildUrl();

    public String getRequestUrl() {
        // buildUrl is called only while no URL is stored.
        if (requestUrl == null) {
            requestUrl = buildUrl();
        }
        return requestUrl;
    }
}

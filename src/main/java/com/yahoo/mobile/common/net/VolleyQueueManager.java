package com.yahoo.mobile.common.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.account.AccountAdapter;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.common.util.AppStoreHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is a singleton which uses the Volley library
 * to manage requests.
 *
 */

public final class VolleyQueueManager {
    /**
     * All state is static; the instance itself only offers setCookies.
     */
    private static final VolleyQueueManager instance = new VolleyQueueManager();
    private static RequestQueue requestQueue = null;
    private static Context context;
    /**
     * One cookie stack shared by the queue, so cookies set here reach every request.
     */
    private static CookieHurlStack cookieStack = new CookieHurlStack();

    private VolleyQueueManager() {
    }

    public static VolleyQueueManager getInstance() {
        return instance;
    }

    /**
     * Call this once at app startup to setup the app-wide {@link RequestQueue} instance.
     *
     * @param context context used to create the request queue
     */
    public static void initializeQueue(Context context) {
        // A repeat call builds a new queue and drops the reference to the old one.
        requestQueue = Volley.newRequestQueue(context, cookieStack);
        VolleyQueueManager.context = context;
    }

    /**
     * Start a request with the app-wide {@link RequestQueue} instance. This call
     * should be made after {@link #initializeQueue} has been called to initialize
     * the {@link RequestQueue} instance.
     *
     * @param req a {@link Request} for a server request.
     */
    public static void addToQueue(Request<?> req) {
        if (requestQueue != null) {
            // Cookies and user agent are refreshed on each enqueue; the stack reads them when the
            // connection opens.
            syncCookies();
            cookieStack.setUserAgent(AppStoreHelper.getInstance().getReferrer());
            requestQueue.add(req);
        } else {
            Log.e("VolleyQueueManager",
                    "VolleyQueueManager needs to be initialized first with initializeQueue(Context)");
        }
    }

    /**
     * Signed-in users send the adapter's cookie map, others only the B cookie if present. An empty
     * map keeps the previous cookies.
     */
    private static void syncCookies() {
        HashMap<String, String> cookieMap = new HashMap<String, String>();
        AccountAdapter adapter = DoublePlay.getInstance().getAdapter();
        if (adapter.isSignedIn()) {
            cookieMap = adapter.buildCookieMap();
        } else {
            String bcookie = adapter.getBCookie();
            if (bcookie != null) {
                cookieMap.put("B", bcookie + "; path=/; domain=.portal.example");
            }
        }

        if (!cookieMap.isEmpty()) {
            cookieStack.setCookies(cookieMap);
        }
    }

    public void setCookies(Map<String, String> cookieMap) {
        cookieStack.setCookies(cookieMap);
    }

    /**
     * Requires initializeQueue to have run; unlike cancelByUrl, there is no null check.
     */
    public static void cancelByTag(String tag) {
        requestQueue.cancelAll(new TagCancelFilter(tag));
    }

    public static void cancelByUrl(String urlPrefix) {
        if (requestQueue != null) {
            requestQueue.cancelAll(new UrlPrefixFilter(urlPrefix));
        }
    }

    public static void cancelNewsFeedRequests() {
        // Cancels every queued request whose URL starts with the configured base plus
        // "/v1/newsfeed".
        cancelByUrl(AppBase.getStringValue("MHR_YQL_BASE_URL") + "/v1/newsfeed");
    }
}

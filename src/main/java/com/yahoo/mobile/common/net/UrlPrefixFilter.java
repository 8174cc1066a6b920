/*
 * Volley filter for RequestQueue.cancelAll that matches requests whose URL starts with the given
 * prefix and logs a warning for each. Requests with a null URL are never matched.
 */
package com.yahoo.mobile.common.net;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class UrlPrefixFilter implements RequestQueue.RequestFilter {
    final String urlPrefix;

    UrlPrefixFilter(String prefix) {
        this.urlPrefix = prefix;
    }

    @Override
    public boolean apply(Request<?> request) {
        String url = request.getUrl();
        if (url != null && url.startsWith(urlPrefix)) {
            Log.w("VolleyQueueManager", "Cancelling request with URL:\n" + url);
            return true;
        } else {
            return false;
        }
    }
}

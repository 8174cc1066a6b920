/*
 * Volley filter for RequestQueue.cancelAll that matches requests whose tag's toString equals the
 * given tag and logs each match. Requests without a tag never match.
 */
package com.yahoo.mobile.common.net;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class TagCancelFilter implements RequestQueue.RequestFilter {
    final String tag;

    TagCancelFilter(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean apply(Request<?> request) {
        Object reqTag = request.getTag();
        if (reqTag != null && reqTag.toString().equals(tag)) {
            Log.d("VolleyQueueManager", "Cancelling request with tag " + tag + "\nURL: " + request.getUrl());
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Wraps an EycClient so that callers can fetch application data and get the result through an
 * AppQueryCallback. Construct the handler with a non-null callback, then call query(); the client
 * reports back to this object, and only onSuccess forwards anything to the caller.
 */
package com.yahoo.mobile.common.util;

import android.content.Context;
import android.util.Log;

import com.yahoo.mobile.client.share.cache.AppsCallback;
import com.yahoo.mobile.client.share.cache.EycClient;
import com.yahoo.mobile.client.share.cache.EycException;
import com.yahoo.mobile.client.share.eyc.model.AppsResponse;

public class AppQueryHandler implements AppsCallback<AppsResponse> {
    private final EycClient manager;
    private final AppQueryCallback callback;

    public AppQueryHandler(Context context, AppQueryCallback pCb) {
        if (pCb == null) {
            throw new IllegalArgumentException("Listener is null");
        }
        manager = EycClient.create(context);
        callback = pCb;
    }

    public void query(String identifierList) {
        // Passes this handler as the client's callback, so the result arrives in onSuccess or
        // onError below.
        manager.fetchApplications(this, null, identifierList);
    }

    @Override
    public void onSuccess(AppsResponse response) {
        callback.onResult(response);
    }

    @Override
    public void onError(EycException e) {
        // Errors are only logged, so the caller's callback never hears of a failed query.
        Log.e("EYC", "Failed to query apps", e);
    }
}

package com.yahoo.mobile.client.android.yvideosdk;

import android.content.Context;

import com.android.volley.VolleyError;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdHelper;
import com.yahoo.mobile.client.android.yvideosdk.data.InitData;
import com.yahoo.mobile.client.android.yvideosdk.data.ResponseCallback;
import com.yahoo.mobile.client.android.yvideosdk.layout.CacheCleaner;
import com.yahoo.videoads.core.VideoAdsManager;

import java.lang.ref.WeakReference;

/**
 * A response listener that records the outcome, passes init data on to the video ads SDK while
 * its context is still alive and forwards the result to an optional wrapped listener
 */
final class ContextAwareResponseListener implements ResponseCallback {

    final ResponseCallback listener;

    /**
     * Weak, so a pending response does not keep the context alive.
     */
    final WeakReference contextRef;

    final boolean useCache;

    ContextAwareResponseListener(
            ResponseCallback in,
            WeakReference context,
            boolean useCached) {
        listener = in;
        contextRef = context;
        useCache = useCached;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The outcome is recorded before, and regardless of, the wrapped listener.
        CacheCleaner.setFetchResult(false);

        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }

    @Override
    public void onResponse(Object response) {
        CacheCleaner.setFetchResult(true);

        Context context = (Context) contextRef.get();
        // If the context is gone, neither the ad call nor the wrapped listener runs, though
        // success is still recorded.
        if (context != null) {
            // propagate info to VideoAdsSDK
            if (!VideoAdsManager.isBootstrapped() || useCache) {
                // The response must be InitData; any other type throws ClassCastException here.
                InitData data = (InitData) response;

                // Runs when the ads SDK is not bootstrapped yet, and always when useCache is set.
                VideoAdsManager.bootstrapSDK(AdHelper.buildAdRequest(context.getApplicationContext(), data));
            }

            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}

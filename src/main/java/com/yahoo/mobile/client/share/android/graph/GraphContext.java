package com.yahoo.mobile.client.share.android.graph;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.params.AnalyticsReporter;

/**
 * What the app graph's work needs from its host.
 */
public interface GraphContext {

    Context getContext();

    Logger getLogger();

    AnalyticsReporter getMetrics();

    RequestQueue getRequestQueue();

    String getApiKey();

    /** @return the analytics device id (the bcookie). */
    String fetchSnoopyId();

    /** @return true when requests must go over https. */
    boolean isSecure();

    /** @return true when a run was asked for whatever the schedule says. */
    boolean isForceUpdate();
}

package com.kochava.android.tracker;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Kochava install-attribution SDK's tracker (not served by a registry). It keeps
 * the app id it is started with and sends nothing anywhere.
 */
public class Feature {
    private final String appId;

    public Feature(Context context, String appId, boolean requestAttributionData) {
        this.appId = appId;
        Log.i("Kochava", "tracker started for " + appId);
    }
}

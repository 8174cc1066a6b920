/*
 * Creates the static tracker from the KOCHAVA_APP_ID string value when that value is not null;
 * with a null id, the field keeps its earlier value.
 */
package com.yahoo.mobile.client.android.homerun.kochava;

import android.content.Context;

import com.yahoo.mobile.client.android.homerun.application.HomerunApplication;

public class KochavaTracker {

    private static com.kochava.android.tracker.Feature tracker;

    public static void initialize(Context context) {
        String kochavaId = HomerunApplication.getStringValue("KOCHAVA_APP_ID");
        if (kochavaId != null) {
            tracker = new com.kochava.android.tracker.Feature(context, kochavaId, false);
        }
    }

}

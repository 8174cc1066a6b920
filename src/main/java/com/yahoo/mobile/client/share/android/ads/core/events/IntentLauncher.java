/*
 * Starts an activity for an intent and reports whether a matching activity was found.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * An utility class for starting activities.
 */
public class IntentLauncher {

    public static boolean startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Must have this flag
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing handler turns into false; other exceptions from startActivity reach
            // the caller.
            return false;
        }
        return true;
    }
}

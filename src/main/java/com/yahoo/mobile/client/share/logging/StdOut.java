package com.yahoo.mobile.client.share.logging;

import android.util.Log;

/**
 * Trace of analytics-relevant events, written to the app log at debug level.
 */
public final class StdOut {

    private StdOut() {
    }

    public static void analytics(String tag, String msg) {
        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug(tag, msg);
        }
    }
}

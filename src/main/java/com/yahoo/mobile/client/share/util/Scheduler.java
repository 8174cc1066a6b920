package com.yahoo.mobile.client.share.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class Scheduler {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private Scheduler() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}

package com.yahoo.mobile.client.android.yvideosdk.layout;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Housekeeping of the SDK's cached init data, and the timing of one playback session.
 * Statically it drops the stored init data after a failed init fetch, so the next fetch does not
 * reuse it; it does nothing while disabled (while the manager initializes). Each instance times
 * its session from start() to stop(), its loads and its release, and logs them.
 */
public class CacheCleaner {

    private static final String TAG = CacheCleaner.class.getSimpleName();
    private static final String PREFS = "YVideoSDK_sharedPrefs";

    private static boolean enabled = true;
    private static boolean fetchFailed;

    private long startTime;
    private long loadTime;
    private long releaseStartTime;
    private boolean active;

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    /**
     * Records the result of the last init fetch.
     */
    public static void setFetchResult(boolean success) {
        fetchFailed = !success;
    }

    /**
     * The cached init data answered a request: it is good, so no failure is left to clean up.
     */
    public static void clean() {
        if (enabled) {
            fetchFailed = false;
        }
    }

    /**
     * Removes the stored init data when the last fetch failed.
     */
    public static void clean(Context context) {
        if (enabled && fetchFailed && context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
            fetchFailed = false;
        }
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        AppLog.debug(TAG, "session set up in " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }

    public void onLoad(Activity activity, boolean adPlaying) {
        loadTime = SystemClock.elapsedRealtime();
        active = true;
        AppLog.debug(TAG, "load in " + activity + (adPlaying ? " during an ad" : ""));
    }

    public void setActive(boolean active) {
        if (this.active && !active) {
            AppLog.debug(TAG, "active for " + (SystemClock.elapsedRealtime() - loadTime) + " ms");
        }
        this.active = active;
    }

    public void onReleaseStart() {
        releaseStartTime = SystemClock.elapsedRealtime();
        setActive(false);
    }

    public void onReleaseEnd() {
        AppLog.debug(TAG, "released in " + (SystemClock.elapsedRealtime() - releaseStartTime) + " ms");
    }
}

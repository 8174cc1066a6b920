package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK (not served by any registry): keeps the API key, the
 * session count and the events logged in this process, and writes them to the log. Nothing is
 * sent anywhere.
 */
public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private static String apiKey;
    private static boolean logEnabled;
    private static int sessions;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setPulseEnabled(boolean enabled) {
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void onStartSession(Context context) {
        sessions++;
    }

    public static void onEndSession(Context context) {
        sessions--;
    }

    public static void logEvent(String name, Map<String, String> params) {
        record(name, params);
    }

    public static void logEvent(String name, Map<String, String> params, boolean timed) {
        record(name, params);
    }

    public static void endTimedEvent(String name, Map<String, String> params) {
        record(name + ":end", params);
    }

    /** @return the events logged so far, each as "name{params}". */
    public static List<String> getLoggedEvents() {
        return new ArrayList<String>(events);
    }

    private static void record(String name, Map<String, String> params) {
        if (apiKey == null) {
            return;
        }
        String entry = name + (params == null ? "{}" : params.toString());
        events.add(entry);
        if (logEnabled) {
            Log.d(TAG, entry);
        }
    }
}

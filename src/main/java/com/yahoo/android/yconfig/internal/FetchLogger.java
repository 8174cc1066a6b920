package com.yahoo.android.yconfig.internal;

import android.util.Log;

/**
 * Logs the registry's experiments and the outcome of each fetch.
 */
public final class FetchLogger {
    private FetchLogger() {
    }

    public static void log(ExperimentRegistry registry) {
        Log.d("YCONFIG", "Stored experiments: " + registry.getExperiments().values());
    }

    public static void logExperiments(ExperimentRegistry registry) {
        Log.d("YCONFIG", "Experiments after fetch: " + registry.getExperiments().values());
    }

    /**
     * code is 0 on success, else the ErrorType's code.
     */
    public static void logFetchResult(int code, long durationMs, String message) {
        Log.d("YCONFIG", "Fetch result " + code + " in " + durationMs + " ms" + (message == null ? "" : ": " + message));
    }
}

/*
 * Routes card logging through one class. isLoggable and both logError overloads pass through to
 * android.util.Log, while every info, verbose, warning and wtf method has an empty body, so those
 * messages are dropped.
 */
package com.yahoo.android.cards.util;

import android.util.Log;

public class Logger {

    /**
     * Callers use it to skip building warning messages.
     */
    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logInfo(String tag, String message, Exception exception) {
    }

    public static void logVerbose(String tag, String message) {
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Exception exception) {
        Log.e(tag, message, exception);
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logWarning(String tag, String message, Exception exception) {
    }

    public static void logWtf(String tag, String message) {
    }

}

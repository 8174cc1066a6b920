package com.yahoo.mobile.client.android.sdk.finance.util;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.yahoo.mobile.client.share.app.AppBase;

/**
 * This class provides wrapper methods for Android's native {@link android.util.Log} API for the following 2 benefits:
 *
 *     Provide a way to turn logging on/off in development vs. production environments
 *     Tag each logged statement with the calling file and include line and method
 *           info at the same time for easy tracing
 */
public class DebugLog {
    /**
     * Read once at class load. Logging is on only when the value is exactly "dev", and otherwise
     * every method here does nothing.
     */
    public final static boolean enabled = AppBase.getStringValue("FINANCE_SDK_ENVIRONMENT").equals("dev");

    private DebugLog() {
    }

    /**
     * Element 0 is the DebugLog method that built the Throwable, so element 1 is its caller. Each
     * public method must therefore call this directly, or the tag names the wrong frame.
     */
    private static String getLogTag(StackTraceElement[] stackTraceElements) {
        String filename = stackTraceElements[1].getFileName();
        // Strips the 5-character ".java" suffix, so "YQLQuery.java" becomes the tag "YQLQuery".
        // Other file names are used unchanged.
        if (filename.endsWith(".java")) {
            filename = filename.substring(0, filename.length() - 5);
        }
        return filename;
    }

    /**
     * Prefixes the message with the caller's file, line and method, e.g. "(YQLQuery.java:273)
     * (deliverResponse) Response: ...".
     */
    private static String getLogMessage(StackTraceElement[] stackTraceElements, String logMessage) {
        return "(" + stackTraceElements[1].getFileName() + ":" + stackTraceElements[1].getLineNumber() + ") "
                + "(" + stackTraceElements[1].getMethodName() + ") " + logMessage;
    }

    /**
     * Logs an error message.
     * Use this method to log error-level logs in your development environment.
     * Log statements are automatically turned off in your production environment.
     *
     * @param msg
     *     The string message to be logged.
     */
    public static void e(String msg) {
        if (enabled) {
            // The stack is captured only when logging is enabled, so disabled builds pay only the
            // flag check.
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            Log.e(getLogTag(stackTraceElements), getLogMessage(stackTraceElements, msg));
        }
    }
    /**
     * Logs an info message.
     * Use this method to log info-level logs in your development environment.
     * Log statements are automatically turned off in your production environment.
     *
     * @param msg
     *     The string message to be logged.
     */
    public static void i(String msg) {
        if (enabled) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            Log.i(getLogTag(stackTraceElements), getLogMessage(stackTraceElements, msg));
        }
    }
    /**
     * Logs a debug message.
     * Use this method to log debug-level logs in your development environment.
     * Log statements are automatically turned off in your production environment.
     *
     * @param msg
     *     The string message to be logged.
     */
    public static void d(String msg) {
        if (enabled) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            Log.d(getLogTag(stackTraceElements), getLogMessage(stackTraceElements, msg));
        }
    }

    /**
     * Logs a verbose message.
     * Use this method to log verbose-level logs in your development environment.
     * Log statements are automatically turned off in your production environment.
     *
     * @param msg
     *     The string message to be logged.
     */
    public static void v(String msg) {
        if (enabled) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            Log.v(getLogTag(stackTraceElements), getLogMessage(stackTraceElements, msg));
        }
    }

    /**
     * Logs a warning message.
     * Use this method to log warning-level logs in your development environment.
     * Log statements are automatically turned off in your production environment.
     *
     * @param msg
     *     The string message to be logged.
     */
    public static void w(String msg) {
        if (enabled) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            Log.w(getLogTag(stackTraceElements), getLogMessage(stackTraceElements, msg));
        }
    }

    /**
     * Logs a "What a Terrible Failure" message.
     * Use this method to log wtf-level logs in your development environment.
     * Log statements are automatically turned off in your production environment.
     *
     * @param msg
     *     The string message to be logged.
     */
    public static void wtf(String msg) {
        if (enabled) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            Log.wtf(getLogTag(stackTraceElements), getLogMessage(stackTraceElements, msg));
        }
    }

    /**
     * Logs a JSON debug message.
     * This method performs serialization of the passed object and logs the generated JSON object at the debug level.
     * Use this method to log the JSON representation of an object in your development environment.
     * Log statements are automatically turned off in your production environment.
     *
     * @param o
     *      Any object that will be serialized into a JSON object.
     */
    public static void d(Object o) {
        if (enabled) {
            // The object is serialized only when logging is enabled; the message itself is the
            // generated JSON.
            String json = new GsonBuilder().setPrettyPrinting().create().toJson(o);

            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            Log.d(getLogTag(stackTraceElements), getLogMessage(stackTraceElements, json));
        }
    }

    /**
     * Logs a JSON debug message for a tag you can specify.
     * This method performs serialization of the passed object and logs the generated JSON object at the debug level.
     * Use this method to log the JSON representation of an object in your development environment.
     * Log statements are automatically turned off in your production environment.
     *
     * @param o
     *      Any object that will be serialized into a JSON object.
     *
     * @param customTag
     *      The custom string tag.
     */
    public static void d(String customTag, Object o) {
        if (enabled) {
            String json = new GsonBuilder().setPrettyPrinting().create().toJson(o);

            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            // The custom tag replaces the file-name tag, but the message still carries the
            // caller's location.
            Log.d(customTag, getLogMessage(stackTraceElements, json));
        }
    }
}

/*
 * Declares tagged logging at verbose, debug, info and warning levels, plus logging of a message
 * with a Throwable.
 */
package com.yahoo.mobile.client.share.search.api;

public interface Logger {
    void logVerbose(String tag, String message);
    void logDebug(String tag, String message);
    void logInfo(String tag, String message);
    void logWarning(String tag, String message);
    void logException(String tag, String message, Throwable exception);
}

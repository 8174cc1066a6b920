package com.yahoo.mobile.client.share.android.callback;

/**
 * Receiver of tagged messages at three severities.
 */
public interface PairHandler {
    /**
     * Handles an error message.
     *
     * @param  tag   tag of the message
     * @param  value   the message text
     */
    void logError(String tag, String value);
    /**
     * Handles an informational message.
     *
     * @param  tag   tag of the message
     * @param  value   the message text
     */
    void logInfo(String tag, String value);
    /**
     * Handles a warning message.
     *
     * @param  tag   tag of the message
     * @param  value   the message text
     */
    void logWarning(String tag, String value);
}

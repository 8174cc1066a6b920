package com.yahoo.android.yconfig;

/**
 * SetupListener is a callback interface that to be notified of whenever a
 * fetch finishes
 *
 */
public interface SetupListener {

    /**
     * Will trigger whenever YConfig successfully download experiment from its
     * server.
     */
    void onSetupSucceeded();

    /**
     * Will trigger if any error is signaled during the fetch.
     * @see ConfigError
     */
    void onSetupError(ConfigError e);

    /**
     * Will trigger at the end of each fetch
     */
    void onSetupFinished();
}

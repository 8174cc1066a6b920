package com.yahoo.mobile.client.share.search.util;

import com.yahoo.mobile.client.share.search.api.SearchComponentFactory;
import com.yahoo.mobile.client.share.search.config.ImageManager;

/**
 * Static logging front for the search library: hands each line to the component factory's
 * logger, and drops it before ImageManager.init.
 */
public final class Logger {
    private static com.yahoo.mobile.client.share.search.api.Logger target() {
        SearchComponentFactory factory = ImageManager.getComponentFactory();
        return factory == null ? null : factory.getLogger();
    }

    public static void log(String tag, String message) {
        com.yahoo.mobile.client.share.search.api.Logger logger = target();
        if (logger != null) {
            logger.logVerbose(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        com.yahoo.mobile.client.share.search.api.Logger logger = target();
        if (logger != null) {
            logger.logDebug(tag, message);
        }
    }

    public static void error(String tag, String message) {
        com.yahoo.mobile.client.share.search.api.Logger logger = target();
        if (logger != null) {
            logger.logException(tag, message, null);
        }
    }
}

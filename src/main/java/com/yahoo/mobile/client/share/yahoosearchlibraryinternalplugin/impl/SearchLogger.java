/*
 * Routes the library's Logger calls to AppLog, passing tag and message unchanged and adding no
 * filtering. Each method makes exactly one AppLog call, so read each body for the AppLog level it
 * uses. Only logException forwards a Throwable.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.search.api.Logger;

public class SearchLogger implements Logger {

    @Override
    public void logWarning(String tag, String message) {
        AppLog.error(tag, message);
    }

    @Override
    public void logException(String tag, String message, Throwable t) {
        AppLog.error(tag, message, t);
    }

    @Override
    public void logInfo(String tag, String message) {
        AppLog.debug(tag, message);
    }

    @Override
    public void logDebug(String tag, String message) {
        AppLog.warn(tag, message);
    }

    @Override
    public void logVerbose(String tag, String message) {
        AppLog.info(tag, message);
    }

}

/*
 * Logs any uncaught exception through AppLog.logErrorUnchecked, which ignores the threshold, using
 * the tag "threadName-threadId". It then passes the exception to the handler that was the default
 * before AppLog installed this one.
 */
package com.yahoo.mobile.client.share.logging;

final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {

    final Thread.UncaughtExceptionHandler defaultHandler;

    LoggingExceptionHandler(Thread.UncaughtExceptionHandler dEh) {
        this.defaultHandler = dEh;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        String tag = t.getName() + '-' + t.getId();
        AppLog.logErrorUnchecked(tag, "UNCAUGHT EXCEPTION", e);

        // execute default, which may kill the app
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

}

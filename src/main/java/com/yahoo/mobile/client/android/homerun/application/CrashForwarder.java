/*
 * Becomes the default uncaught-exception handler at startup and passes each crash to the handler
 * captured in defaultExceptionHandler just before installation; when that field is null it does
 * nothing.
 */
package com.yahoo.mobile.client.android.homerun.application;

/** Forwards any crashes to the previous default handler. */
class CrashForwarder implements Thread.UncaughtExceptionHandler {

    final HomerunApplication app;

    CrashForwarder(HomerunApplication app) {
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (app.defaultExceptionHandler != null) {
            app.defaultExceptionHandler.uncaughtException(thread, ex);
        }
    }

}

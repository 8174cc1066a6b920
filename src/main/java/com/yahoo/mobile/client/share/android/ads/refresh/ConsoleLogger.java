/*
 * Logger that forwards each message to AppLog and, for the two-argument methods, also to
 * logToConsole. logToConsole does nothing unless the YMAD_CONSOLE_LOG_ENABLED flag is set. When it
 * is set, it writes the message to the Android log and standard output, prefixed with the line
 * number, class and method of a stack frame taken as the caller. The methods taking a Throwable go
 * to AppLog only. The shared instance comes from ConsoleLoggerHolder.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import android.util.Log;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.callback.PairHandler;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Wraps {@link AppLog} and other logging mechanism.
 *
 */
public final class ConsoleLogger implements Logger, PairHandler {

    ConsoleLogger() {
        // no-op
    }

    public static ConsoleLogger getInstance() {
        return ConsoleLoggerHolder.INSTANCE;
    }

    @Override
    public void logWarning(String tag, String message) {
        AppLog.verbose(tag, message);
        logToConsole(tag, message);
    }

    @Override
    public void logInfo(String tag, String message) {
        AppLog.debug(tag, message);
        logToConsole(tag, message);
    }

    @Override
    public void logError(String tag, String message) {
        AppLog.info(tag, message);
        logToConsole(tag, message);
    }

    @Override
    public void logDebug(String tag, String message) {
        AppLog.warn(tag, message);
        logToConsole(tag, message);
    }

    @Override
    public void logVerbose(String tag, String message) {
        AppLog.error(tag, message);
        logToConsole(tag, message);
    }

    @Override
    public void logWarning(String tag, String message, Throwable t) {
        AppLog.verbose(tag, message, t);
    }

    @Override
    public void logInfo(String tag, String message, Throwable t) {
        AppLog.debug(tag, message, t);
    }

    @Override
    public void logError(String tag, String message, Throwable t) {
        AppLog.error(tag, message, t);
    }

    /**
     * Keeps the part after the last dot, so "a.b.Reporter" becomes "Reporter"; a name without a
     * dot is returned unchanged.
     */
    private String shortClassName(String className) {
        int lastDotPos = className.lastIndexOf('.');
        if (lastDotPos >= 0) {
            return className.substring(lastDotPos + 1);
        }
        return className;
    }

    private void logToConsole(String tag, String message) {
        if (AppBase.getBoolean("YMAD_CONSOLE_LOG_ENABLED")) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Frame 4 is taken as the caller to report, capped at the last index so a shorter
            // stack cannot overrun the array.
            StackTraceElement stack = stackTrace[Math.min(4, stackTrace.length - 1)];

            String shortClassName = shortClassName(stack.getClassName());
            int lineNum = stack.getLineNumber();
            // Numbers under 100 get a leading space, so 42 prints as " 42" and lines up with 120.
            String prefix = (lineNum < 100 ? " " : "") + lineNum;
            String msg = "[" + prefix + "] " + shortClassName + "::" + stack.getMethodName() + " -> " + " " + message;

            // The "at-" prefix applies only to this Android log call, not to the AppLog call
            // already made.
            tag = "at-" + tag;
            Log.i(tag, msg);
            System.out.println(msg);
        }
    }


}

package com.yahoo.ads.events;

import android.util.Log;

import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.network.YmaLog;

/**
 * Uncaught Exception Handler for Threads. This Handler can be used to catch all uncaught exceptions
 * by the Thread and handle the same appropriately. Usually used in case of Threads exiting
 * unexpectedly.
 */
/**
 *CLass to log any exceptions that occur in a new thread
 */
class ThreadExceptionLogger implements Thread.UncaughtExceptionHandler {

  /**
   * @param t
   *          thread that threw the exception
   * @param e
   *          thrown exception
   */
  @Override
  public void uncaughtException(Thread t, Throwable e) {
    // Only logs. The thread still ends after the exception. The cause is appended after the stack
    // trace and prints as "null" when there is none.
    YmaLog.error(
        "videoadsdk_",
        "AdSDKThreadFactory:YAdSDKUncaughtExceptionHandler:uncaughtException Caught Exception: "
            + Log.getStackTraceString(e) + e.getCause(), LogLevel.YAHOO_SENSITIVE);
  }

}

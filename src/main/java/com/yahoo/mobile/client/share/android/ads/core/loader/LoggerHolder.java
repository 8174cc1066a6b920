/*
 * Holds the single DefaultLogger returned by DefaultLogger.getInstance.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

final class LoggerHolder {
   public static final DefaultLogger instance = new DefaultLogger();
}

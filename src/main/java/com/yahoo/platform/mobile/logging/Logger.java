package com.yahoo.platform.mobile.logging;

import android.content.Context;
import android.util.Log;

/**
 * Log levels of the messaging SDK: callers test logLevel against android.util.Log's levels
 * (3 debug, 4 info, 5 warn) before they log.
 */
public class Logger {
	public static int logLevel = Log.WARN;
	private static String appId = "";

	public static void setAppId(String id) {
		appId = id == null ? "" : id;
	}

	public static void enableDebug(Context context) {
		logLevel = Log.DEBUG;
	}

	public static void disableDebug() {
		logLevel = Log.WARN;
	}

	public static void d(String tag, String msg) {
		Log.d(tag, appId.length() == 0 ? msg : appId + ": " + msg);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, appId.length() == 0 ? msg : appId + ": " + msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, appId.length() == 0 ? msg : appId + ": " + msg);
	}

	public static void warn(String tag, String msg) {
		w(tag, msg);
	}
}

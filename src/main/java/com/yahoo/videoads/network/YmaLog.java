/*
 * Prefixes messages with "[YMA:1.0]" and writes them to the Android log, but only past two gates.
 * A message's LogLevel must compare no higher than LogLevel.getLevel(), and isLoggable must accept
 * the Android priority. When the global level is YAHOO_SENSITIVE, the current thread name is
 * added. The exception variants append the stack trace and also pass the cause to Log.
 */
package com.yahoo.videoads.network;

import android.util.Log;

import com.yahoo.videoads.logging.LogLevel;

public class YmaLog {
	/**
	 * Minimum Android priority printed. At Log.INFO (4), DEBUG (3) and VERBOSE (2) fail
	 * isLoggable, so debug and verbose print nothing while it stays at INFO.
	 */
	private static int logLevel = Log.INFO;

	public static void debug(String logTag, String message, LogLevel logLevel) {
		// Ordering check against the global level; a message that compares above it is dropped
		// before any formatting.
		if (logLevel.compareTo(LogLevel.getLevel()) <= 0) {
			if (isLoggable(Log.DEBUG)) {
				if (LogLevel.getLevel() == LogLevel.YAHOO_SENSITIVE) {
					// Log thread info
					Log.d(logTag, formatMessage(message, currentThreadName()));
				} else {
					Log.d(logTag, formatMessage(message, null));
				}
			}
		}
	}

	public static void warn(String logTag, String message, LogLevel logLevel) {
		if (logLevel.compareTo(LogLevel.getLevel()) <= 0) {
			if (isLoggable(Log.WARN)) {
				if (LogLevel.getLevel() == LogLevel.YAHOO_SENSITIVE) {
					// Log thread info
					Log.w(logTag, formatMessage(message, currentThreadName()));
				} else {
					Log.w(logTag, formatMessage(message, null));
				}
			}
		}
	}

	public static void warnWithException(String logTag, String message,
			LogLevel logLevel, Exception e) {
		// e must be non-null: its stack goes into the text, and its getCause(), possibly null, is
		// passed to Log.w as the throwable.
		if (logLevel.compareTo(LogLevel.getLevel()) <= 0) {
			if (isLoggable(Log.WARN)) {
				if (LogLevel.getLevel() == LogLevel.YAHOO_SENSITIVE) {
					// Log thread info
					Log.w(logTag,
							formatWithStack(message, e, currentThreadName()),
							e.getCause());
				} else {
					Log.w(logTag, formatWithStack(message, e, null),
							e.getCause());
				}
			}
		}
	}

	public static void error(String logTag, String message, LogLevel logLevel) {
		if (logLevel.compareTo(LogLevel.getLevel()) <= 0) {
			if (isLoggable(Log.ERROR)) {
				if (LogLevel.getLevel() == LogLevel.YAHOO_SENSITIVE) {
					// Log thread info
					Log.e(logTag, formatMessage(message, currentThreadName()));
				} else {
					Log.e(logTag, formatMessage(message, null));
				}
			}
		}
	}

	public static void errorWithException(String logTag, String message,
			LogLevel logLevel, Exception e) {
		if (logLevel.compareTo(LogLevel.getLevel()) <= 0) {
			if (isLoggable(Log.ERROR)) {
				if (LogLevel.getLevel() == LogLevel.YAHOO_SENSITIVE) {
					// Log thread info
					Log.e(logTag,
							formatWithStack(message, e, currentThreadName()),
							e.getCause());
				} else {
					Log.e(logTag, formatWithStack(message, e, null),
							e.getCause());
				}
			}
		}
	}

	public static void info(String logTag, String message, LogLevel logLevel) {
		if (logLevel.compareTo(LogLevel.getLevel()) <= 0) {
			if (isLoggable(Log.INFO)) {
				if (LogLevel.getLevel() == LogLevel.YAHOO_SENSITIVE) {
					// Log thread info
					Log.i(logTag, formatMessage(message, currentThreadName()));
				} else {
					Log.i(logTag, formatMessage(message, null));
				}
			}
		}
	}

	public static void verbose(String logTag, String message, LogLevel logLevel) {
		if (logLevel.compareTo(LogLevel.getLevel()) <= 0) {
			if (isLoggable(Log.VERBOSE)) {
				if (LogLevel.getLevel() == LogLevel.YAHOO_SENSITIVE) {
					// Log thread info
					Log.v(logTag, formatMessage(message, currentThreadName()));
				} else {
					Log.v(logTag, formatMessage(message, null));
				}
			}
		}
	}

	public static boolean isLoggable(int level) {
		// Example: logLevel 4 with WARN 5 gives true; with DEBUG 3 it gives false.
		return logLevel <= level;
	}

	private static String formatMessage(String message, String threadName) {
		if (threadName == null) {
			return ("[YMA:1.0] " + message);
		} else {
			return ("[YMA:1.0] " + "[" + threadName + "] " + message);
		}
	}

	private static String currentThreadName() {
		// Spaces are stripped, so a thread named "pool 1" appears as "[pool1]".
		return Thread.currentThread().getName().replaceAll(" ", "");
	}

	/**
	 * Message and stack trace are joined by a newline, with the same prefix and optional thread
	 * tag as formatMessage.
	 */
	private static String formatWithStack(String message, Exception e,
			String threadName) {
		if (threadName == null) {
			return ("[YMA:1.0] " + message + "\n" + Log
					.getStackTraceString(e));
		} else {
			return ("[YMA:1.0] " + "[" + threadName + "] "
					+ message + "\n" + Log.getStackTraceString(e));
		}
	}
}

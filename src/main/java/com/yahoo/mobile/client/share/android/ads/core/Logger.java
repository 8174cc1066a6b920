/*
 * Logging contract taking a tag and message at warning, info, error, debug and verbose levels;
 * only the first three levels have overloads taking a Throwable.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public interface Logger {
	
	void logWarning(String tag, String message);
	
	void logWarning(String tag, String message, Throwable t);
	
	void logInfo(String tag, String message);
	
	void logInfo(String tag, String message, Throwable t);
	
	void logError(String tag, String message);
	
	void logError(String tag, String message, Throwable t);

	void logDebug(String tag, String message);
	
	void logVerbose(String tag, String message);
	
}

/*
 * Writes debug messages to the Android log under the YI13N tag.
 */
package com.yahoo.uda.yi13n;

import android.util.Log;

public class Logger {
	public static void log(String msg) {
		Log.d(LOGTAG, msg);
	}
	
	private static final String LOGTAG = "YI13N";
}

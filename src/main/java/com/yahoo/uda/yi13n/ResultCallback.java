/*
 * Delivers a string result together with an error code.
 */
package com.yahoo.uda.yi13n;

/*===============================================
 * ResultCallback
 */
public interface ResultCallback {
	public void onResult(String result, ErrorCode e);
}

/*
 * Reports an outcome; the shown callers pass null for success.
 */
package com.yahoo.uda.yi13n;

/*===============================================
 * ErrorCallback
 */
public interface ErrorCallback {
	public void onError(ErrorCode e);
}

/*
 * Runs the blocking ad id fetch and hands its result to the listener; a null listener skips the
 * fetch.
 */
package com.yahoo.uda.yi13n;

final class AdIdCallbackTask implements Runnable {

	AdIdCallbackTask(AdIdListener callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		if (callback != null) {
			callback.onAdId(AdIdHelper.fetchAdIdBlocking());
		}
	}
	
	final AdIdListener callback;
}

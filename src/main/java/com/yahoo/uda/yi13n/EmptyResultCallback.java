/*
 * Passed by InitTask to fetchData so the bcookie fetch runs with its result discarded.
 */
package com.yahoo.uda.yi13n;

/*===============================================
 * EmptyResultCallback
 * Ignore result
 */
class EmptyResultCallback implements ResultCallback {
	final InitTask initTask;
	EmptyResultCallback(InitTask initTask){
		this.initTask = initTask;
	}
	public void onResult(String bcookie, ErrorCode error) {
	}
}

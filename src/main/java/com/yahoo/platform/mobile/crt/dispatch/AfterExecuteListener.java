package com.yahoo.platform.mobile.crt.dispatch;

/**
 * Hears of each runnable that a pool thread has finished.
 */
interface AfterExecuteListener {
	void onTaskFinished(Runnable task);
}

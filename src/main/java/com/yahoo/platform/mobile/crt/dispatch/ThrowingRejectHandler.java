/*
 * Makes a refused job throw RejectedExecutionException out of execute() on the submitting thread,
 * which Dispatcher.drainQueues() catches to pause and requeue the batch.
 */
package com.yahoo.platform.mobile.crt.dispatch;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class ThrowingRejectHandler implements RejectedExecutionHandler {
	@Override
	public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
		throw new RejectedExecutionException("Task " + task.toString()
				+ " rejected from " + executor.toString() + "@thread:"
				+ Thread.currentThread().getName());
	}
}

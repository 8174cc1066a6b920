/*
 * Turns each finished pool job into a TASK_FINISHED message for the dispatcher thread;
 * onTaskDone() casts the carried Runnable back to TaskBatch.
 */
package com.yahoo.platform.mobile.crt.dispatch;

import android.os.Message;

class RunnablePoster implements AfterExecuteListener {
	final Dispatcher dispatcher;
	RunnablePoster(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void onTaskFinished(Runnable task) {
		Message.obtain(this.dispatcher.handler, DispatcherHandler.TASK_FINISHED, task).sendToTarget();
	}
}

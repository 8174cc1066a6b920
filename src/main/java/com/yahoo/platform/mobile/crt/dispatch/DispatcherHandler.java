/*
 * Runs on the dispatcher's HandlerThread looper and routes each message by its what code to the
 * matching Dispatcher callback, so the queue bookkeeping happens on that one thread; unknown codes
 * are only logged.
 */
package com.yahoo.platform.mobile.crt.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class DispatcherHandler extends Handler {
	final static int DISPATCH = 1;
	final static int TASK_FINISHED = 2;
	final static int REMOVE_TASK = 3;

	final Dispatcher dispatcher;

	public DispatcherHandler(Dispatcher dispatcher, Looper looper) {
		super(looper);
		this.dispatcher = dispatcher;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DISPATCH:
			dispatcher.onDispatch(msg);
			break;
		case TASK_FINISHED:
			dispatcher.onTaskDone(msg);
			break;
		case REMOVE_TASK:
			dispatcher.onRemoveTask(msg);
			break;
		default:
			Log.e("RTDispatcher", "DispatcherHandler: invalid message - "
					+ msg.what);
			break;
		}
	}
}

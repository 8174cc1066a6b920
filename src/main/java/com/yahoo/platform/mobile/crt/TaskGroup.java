package com.yahoo.platform.mobile.crt;

import android.util.Log;

import com.yahoo.platform.mobile.crt.dispatch.Task;

import java.util.ArrayList;

/**
 * A DomainObject that holds back its pending tasks and dispatches them
 * once its count has dropped to zero.
 */
public class TaskGroup extends DomainObject {
	private ArrayList<Task> tasks = new ArrayList<Task>();
	int count;

	final void dispatchPending() {
		// Tasks are held back while the count is nonzero; each is then sent to its own domain, and
		// the list is emptied.
		if ((count != 0) || (tasks.size() == 0)) {
			return;
		}

		for (Task task : this.tasks) {
			dispatcher.dispatch(task.domain, task);
		}

		this.tasks.clear();
	}

	final boolean checkCount() {
		boolean result = false;

		// A negative count is logged and reset to zero, and false is returned so nothing is
		// dispatched on this pass.
		if (count < 0) {
			Log.e("RTGroup", "Error, Now GroupCount is: " + count
					+ ". less than zero.");
			count = 0;
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Posts a task that counts this group down and dispatches the pending
	 * tasks once the count reaches zero.
	 */
	public void start() {
		post(new GroupEndTask(this, this));
	}

}

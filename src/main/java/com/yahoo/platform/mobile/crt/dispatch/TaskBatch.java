/*
 * Takes every live task out of a TaskQueue when built, then runs them in order on a pool thread
 * with the queue's domain as the thread's current domain, restoring the previous one afterwards. A
 * task with a group starts that group right after it executes.
 */
package com.yahoo.platform.mobile.crt.dispatch;

import com.yahoo.platform.mobile.crt.Domain;

import java.util.ArrayList;
import java.util.List;

class TaskBatch implements Runnable {
	TaskQueue queue;
	List<Task> tasks;

	public TaskBatch(TaskQueue queue) {
		this.queue = queue;
		this.tasks = new ArrayList<Task>(queue.size());

		while(true) {
			Task task = queue.poll();

			if (task != null) {
				this.tasks.add(task);
			} else {
				return;
			}
		}
	}

	public int size() {
		return this.tasks.size();
	}

	@Override
	public void run() {
		Domain saved = Dispatcher.getCurrentDomain();
		Dispatcher.currentDomain.set(this.queue.domain);
		for(int i = 0; i < this.tasks.size(); i++) {
			Task task = this.tasks.get(i);
			task.execute();
			if (task.group != null) {
				task.group.start();
			}
		}
		Dispatcher.currentDomain.set(saved);
	}
}

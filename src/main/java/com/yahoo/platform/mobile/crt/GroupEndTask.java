package com.yahoo.platform.mobile.crt;

import com.yahoo.platform.mobile.crt.dispatch.Task;

/**
 * Counts its group down and lets the group dispatch its pending tasks.
 */
class GroupEndTask extends Task {

	final TaskGroup taskGroup;

	GroupEndTask(TaskGroup taskGroup, DomainObject owner, Object... args) {
		super(owner, args);
		
		this.taskGroup = taskGroup;
	}


	@Override
	public void execute() {
		// Runs on a pool thread; the group is both owner and target, so a collected group drops
		// this task.
		taskGroup.count --;

		if (taskGroup.checkCount()) {
			taskGroup.dispatchPending();
		}
	}
}

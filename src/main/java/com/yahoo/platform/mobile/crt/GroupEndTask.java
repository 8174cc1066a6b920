package com.yahoo.platform.mobile.crt;

import com.yahoo.platform.mobile.crt.dispatch.Task;

/**
 * Counts its group down and lets the group dispatch its pending tasks.
 */
class GroupEndTask extends Task {

	final TaskGroup group2;

	GroupEndTask(TaskGroup group2, DomainObject owner, Object... args) {
		super(owner, args);
		
		this.group2 = group2;
	}


	@Override
	public void execute() {
		// Runs on a pool thread; the group is both owner and target, so a collected group drops
		// this task.
		group2.count --;

		if (group2.checkCount()) {
			group2.dispatchPending();
		}
	}
}

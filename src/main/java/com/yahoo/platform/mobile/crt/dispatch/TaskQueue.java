/*
 * Holds one domain's pending tasks in arrival order, with insert() letting the dispatcher put
 * rejected tasks back at the front; the owner is held only weakly.
 */
package com.yahoo.platform.mobile.crt.dispatch;

import com.yahoo.platform.mobile.crt.Domain;
import com.yahoo.platform.mobile.crt.DomainObject;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

class TaskQueue {
	public Domain domain;
	private List<Task> tasks;
	private WeakReference<DomainObject> owner;

	TaskQueue(Domain domain, DomainObject owner) {
		this.domain = domain;
		this.owner = new WeakReference<DomainObject>(owner);
		this.tasks = new LinkedList<Task>();
	}

	public int size() {
		return this.tasks.size();
	}
	public void add(Task task) {
		this.tasks.add(task);
	}
	public void insert(int index, Task task) {
		this.tasks.add(index, task);
	}
	public boolean remove(Task task) {
		return this.tasks.remove(task);
	}
	/**
	 * Returns the next task whose owner is alive, discarding dead ones on the way; once the
	 * queue's owner is collected it returns null and leaves the tasks in place.
	 */
	public Task poll() {
		// When a task runs, its domain object *must* be alive
		if (this.owner.get() != null) {
			while (this.tasks.size() > 0) {
				Task task = this.tasks.remove(0);
	
				if ((task == null) || (task.owner.get() != null)) {
					return task;
				}
			}
		}
		return null;
	}
}

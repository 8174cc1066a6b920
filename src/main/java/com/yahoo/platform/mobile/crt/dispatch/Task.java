package com.yahoo.platform.mobile.crt.dispatch;

import com.yahoo.platform.mobile.crt.Domain;
import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.TaskGroup;

import java.lang.ref.WeakReference;

/**
 * Task object contains any executing instructions. It's the
 * minimal execution unit in the Dispatcher. The owner object
 * is held in a WeakReference. The execute() method
 * must be overridden and will be invoked in an allocated
 * thread.
 * If the owner object is gone by the time to execute the task,
 * then the task will be dropped.
 */
public abstract class Task {
	public WeakReference<DomainObject> owner;

	public Domain domain;
	public TaskGroup group;

	/**
	 * setup() runs inside this constructor, before subclass field initializers, which may then
	 * overwrite what it set.
	 */
	public Task(DomainObject owner, Object... args) {
		// Weak, so a waiting task does not keep its owner alive.
		this.owner = new WeakReference<DomainObject>(owner);

		// Subclass initializes itself using its argument list
		setup(args);

		// Domain and group are filled in later
		this.domain = null;
		// Anything setup() stored in domain or group is reset; dispatch fills in domain.
		this.group = null;
	}

	protected void setup(Object... args) {
		// Subclass defined behavior
	}

	public abstract void execute();

	@Override
	public String toString() {
		return "RTTask:@" + this.domain;
	}
}

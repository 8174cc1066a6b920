/*
 * Base for objects that own a domain: each instance fixes its domain at construction, and post()
 * and postDelayed() send non-null tasks through one Dispatcher shared by all instances.
 */
package com.yahoo.platform.mobile.crt;

import com.yahoo.platform.mobile.crt.dispatch.Dispatcher;
import com.yahoo.platform.mobile.crt.dispatch.Task;

public class DomainObject {
	protected static final Dispatcher dispatcher;
	public DomainObject() {
		this(null);
	}
	public DomainObject(Domain domain) {
		if (domain == null) {
			// Inside the constructor the final field is still unassigned, so the resolver's
			// getDomain() call sees null and it falls to its fallback cases.
			this.domain = DomainResolver.domainOf(this);
		} else {
			this.domain = domain;
		}
	}
	public Domain getDomain() {
		return this.domain;
	}
	public void post(Task task) {
		if (task != null) {
			dispatcher.dispatch(this.domain, task);
		}
	}
	public void postDelayed(Task task, long delay) {
		if (task != null) {
			dispatcher.dispatchDelayed(this.domain, task, delay);
		}
	}
	
	/**
	 * Keeping as a reference to the domain to which this class
	 * instance belongs.
	 */
	protected final Domain domain;
	
	static {
		dispatcher = new Dispatcher();
	};
}

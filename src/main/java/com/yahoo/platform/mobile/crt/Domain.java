package com.yahoo.platform.mobile.crt;

/**
 * A named serial execution domain: the dispatcher runs the tasks of one domain one batch at a time.
 * Domains with the same name are the same domain.
 */
public class Domain {
	private final String name;

	public Domain(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof Domain) && ((Domain) o).name.equals(this.name);
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public String toString() {
		return this.name;
	}
}

package com.yahoo.doubleplay.model;

/**
 * Start and end page bounds, exposed only through read-only getters.
 */
public class PageRange {
	public int getStart() {
		return start;
	}
	public int getEnd() {
		return end;
	}
	private int start;
	private int end;
}

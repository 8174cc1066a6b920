/*
 * Three-part version number ordered by major, then minor, then patch. Text such as "1.2.3" is
 * built once and used for toString and hashCode; equal versions have equal text, so hashing agrees
 * with equals.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class Version implements Comparable<Version> {
	
	private final int major, minor, patch;
	private final String text;

	@Override
	public int compareTo(Version another) {
		return compareWith(another);
	}
	
	public Version(int major, int minor, int patch) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.text = major + "." + minor + "." + patch;
	}
	
	@Override
	public boolean equals(Object o) {
		boolean f = (this == o);
		if (!f && o instanceof Version) {
			Version v = (Version)o;
			f = (this.major == v.major && this.minor == v.minor && this.patch == v.patch);
		}
		return f;
	}
	
	@Override
	public int hashCode() {
		return this.text.hashCode();
	}
	
	@Override
	public String toString() {
		return this.text;
	}
	
	/**
	 * Compares by subtraction at the first part that differs: 1.2.3 against 1.3.0 gives 2 - 3 =
	 * -1. A null argument counts as smaller, so the result is 1.
	 */
	public int compareWith(Version other) {
		if (this == other)
			return 0;
		if (other == null)
			return 1;
		int cmp = this.major - other.major;
		if (cmp == 0) {
			cmp = this.minor - other.minor;
			if (cmp == 0) {
				cmp = this.patch - other.patch;
			}
		}
		return cmp;
	}
}

/*
 * Holds one timeout value read from "showMarketTimeout". Flag bit 2 marks it as set, so mergeFrom
 * copies it only when the other instance received one.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.util.Map;

final class ShowMarketSettings implements Cloneable {
	
	protected int flags = 0;
	protected int timeout = 0;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return duplicate();
	}
	
	public ShowMarketSettings duplicate() throws CloneNotSupportedException {
		return (ShowMarketSettings) super.clone();
	}
	
	public void mergeFrom(ShowMarketSettings other) {
		if (other != null) {
			if ((other.flags & 2) != 0)
				setTimeout(other.timeout);
		}
	}

	protected void applyMap(Map<String, Object> m) {
		if (m != null) {
			// The value must be an Integer: another type throws ClassCastException, and null
			// throws NullPointerException on unboxing.
			if (m.containsKey("showMarketTimeout"))
				setTimeout((Integer) m.get("showMarketTimeout"));
		}
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
		flags |= 2;
	}
}

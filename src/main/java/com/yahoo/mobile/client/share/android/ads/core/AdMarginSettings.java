/*
 * Holds ad margin and overlap values, with a flags bitmask recording which were explicitly set.
 * This lets mergeFrom copy only the values the other instance received from a setter or from
 * applyMap.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.util.Map;

final class AdMarginSettings implements Cloneable {
	
	/**
	 * Bit 2 marks adMargin as set and bit 4 marks adOverlap; bit 1 is not used in this class.
	 */
	protected int flags = 0;
	protected int adMargin = 0;
	protected int adOverlap = 0;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return duplicate();
	}
	
	public AdMarginSettings duplicate() throws CloneNotSupportedException {
		return (AdMarginSettings) super.clone();
	}
	
	protected void mergeFrom(AdMarginSettings other) {
		if (other != null) {
			if ((other.flags & 2) != 0)
				setAdMargin(other.adMargin);
			if ((other.flags & 4) != 0)
				setAdOverlap(other.adOverlap);
		}
	}
	
	protected void applyMap(Map<String, Object> m) {
		if (m != null) {
			// Values must be Integer: another type throws ClassCastException, and a key mapped to
			// null throws NullPointerException on unboxing.
			if (m.containsKey("adMargin"))
				setAdMargin((Integer) m.get("adMargin"));
			if (m.containsKey("adOverlap"))
				setAdOverlap((Integer)m.get("adOverlap"));
		}
	}
	
	protected void setAdMargin(int adMargin) {
		this.adMargin = adMargin;
		flags |= 2;
	}
	
	protected void setAdOverlap(int adOverlap) {
		this.adOverlap = adOverlap;
		flags |= 4;
	}
}

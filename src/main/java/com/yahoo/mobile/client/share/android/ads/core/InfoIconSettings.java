/*
 * Holds the info icon width, the expand animation duration, and localized expand and collapse
 * text. Flag bits 1, 2, 4 and 8 mark which of these were set. mergeFrom copies only flagged values
 * from another instance, and applyMap reads them from a parsed JSON map.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

final class InfoIconSettings implements Cloneable {
	
	protected int flags = 0;
	protected int infoIconAreaWidth = 0;
	protected int expandAnimDuration = 0;
	protected Map<String, String> expandText = null;	
	protected Map<String, String> collapseText = null;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return duplicate();
	}
	
	public InfoIconSettings duplicate() throws CloneNotSupportedException {
		// Shallow: the clone shares the expandText and collapseText maps with this instance.
		return (InfoIconSettings) super.clone();
	}
	
	public void mergeFrom(InfoIconSettings other) {
		if (other != null) {
			if ((other.flags & 1) != 0) {
				setInfoIconAreaWidth(other.infoIconAreaWidth);
			}
			if ((other.flags & 2) != 0) {
				setExpandAnimDuration(other.expandAnimDuration);
			}
			if ((other.flags & 4) != 0) {
				setExpandText(other.expandText);
			}
			if ((other.flags & 8) != 0) {
				setCollapseText(other.collapseText);
			}
		}
	}
	
	protected void applyMap(Map<String, Object> m, Context ctx) {
		if (m != null) {
			if (m.containsKey("infoIconAreaWidth")) {
				// Both numbers must be Integer values: another type throws ClassCastException, and
				// a key mapped to null throws NullPointerException on unboxing.
				setInfoIconAreaWidth((Integer) m.get("infoIconAreaWidth"));
			}
			if (m.containsKey("expandAnimDuration")) {
				setExpandAnimDuration((Integer) m.get("expandAnimDuration"));
			}
			if (m.containsKey("expandText")) {
				Map<String, String> jstrings = CopyableSettings.parseStringMap(m.get("expandText"));
				
				if (jstrings != null) {
					setExpandText(jstrings);
				}
			}
			if (m.containsKey("collapseText")) {
				Map<String, String> jstrings = CopyableSettings.parseStringMap(m.get("collapseText"));
				
				if (jstrings != null) {
					setCollapseText(jstrings);
				}
			}
		}
	}
	
	public void setInfoIconAreaWidth(int infoIconAreaWidth) {
		this.infoIconAreaWidth = infoIconAreaWidth;
		flags |= 1;
	}
	
	public void setExpandAnimDuration(int expandAnimDuration) {
		this.expandAnimDuration = expandAnimDuration;
		flags |= 2;
	}
	
	public void setExpandText(Map<String, String> expandText) {
		// Replaces the reference instead of merging. After mergeFrom, both instances share the
		// same map, and locales held only by the earlier map are dropped.
		this.expandText = expandText;
		flags |= 4;
	}
	
	public void setCollapseText(Map<String, String> collapseText) {
		this.collapseText = collapseText;
		flags |= 8;
	}
}

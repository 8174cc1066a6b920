/*
 * Holds the localized text and color read from "learnMoreText" and "learnMoreTextColor". Flag bit
 * 4 marks the text and bit 2 the color, so mergeFrom copies only values that were set. duplicate
 * gives the copy its own map, and setLocalizedText adds entries to any existing map rather than
 * replacing it.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class LearnMoreSettings implements Cloneable {

	
	protected int flags = 0;

	protected int textColor = 0;

	protected Map<String, String> localizedText = null;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return duplicate();
	}
	
	public LearnMoreSettings duplicate() throws CloneNotSupportedException {
		LearnMoreSettings result = (LearnMoreSettings) super.clone();
		
		if (this.localizedText != null) {
			result.localizedText = new HashMap<String, String>(this.localizedText);
		}
		return result;
	}
	
	protected void mergeFrom(LearnMoreSettings other) {
		if (other != null) {
			if ((other.flags & 4) != 0) {
				setLocalizedText(other.localizedText);
			}
			if ((other.flags & 2) != 0) {
				setTextColor(other.textColor);
			}
		}
	}
	
	protected void applyMap(Map<String, Object> m, Context ctx) {
		if (m != null) {
			// Handle strings
			if (m.containsKey("learnMoreText")) {
				Map<String, String> jstrings = CopyableSettings.parseStringMap(m.get("learnMoreText"));
				
				if (jstrings != null) {
					setLocalizedText(jstrings);
				}
			}
			// Handle color
			if (m.containsKey("learnMoreTextColor")) {
				// A present key sets the flag even when the color fails to parse and 0 is stored.
				setTextColor(CopyableSettings.parseColor(m.get("learnMoreTextColor")));
			}
		}
	}
	
	protected void setLocalizedText(Map<String, String> localizedText) {
		if (this.localizedText == null)
			this.localizedText = new HashMap<String, String>();
		// {"en": "More"} plus {"de": "Mehr"} keeps both locales; a key present in both takes the
		// new text.
		this.localizedText.putAll(localizedText);
		flags |= 4;
	}
	
	protected void setTextColor(int textColor) {
		this.textColor = textColor;
		flags |= 2;
	}
}

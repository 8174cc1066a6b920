/*
 * Holds app-install text and colors plus a minimum rating, with a flags bitmask marking each field
 * that was explicitly set. applyMap fills fields from a parsed JSON map, and mergeFrom copies only
 * the flagged fields of another instance. duplicate gives the copy its own text maps. The text
 * setters add entries to the existing map rather than replacing it.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class DownloadSettings implements Cloneable {

	/**
	 * Bits: 2 installTextColor, 4 installText, 8 minAppRatingVisibility, 0x10 downloadsText, 0x20
	 * downloadsTextColor, 0x40 appNameTextColor, 0x80 categoryTextColor.
	 */
	protected int flags = 0;
	
	protected int installTextColor = 0;
	protected Map<String, String> installText = null;
	
	protected int downloadsTextColor = 0;
	protected int appNameTextColor = 0;
	protected int categoryTextColor = 0;
	protected Map<String, String> downloadsText = null;
	
	protected double minAppRatingVisibility = 0;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return duplicate();
	}
	
	public DownloadSettings duplicate() throws CloneNotSupportedException {
		// super.clone copies map references, so both maps are rebuilt as new HashMaps; without
		// this, putAll on the copy would also change the original.
		DownloadSettings result = (DownloadSettings) super.clone();
		
		if (this.installText != null) {
			result.installText = new HashMap<String, String>(this.installText);
		}
		
		if (this.downloadsText != null) {
			result.downloadsText = new HashMap<String, String>(this.downloadsText);
		}
		
		return result;
	}
	
	protected void mergeFrom(DownloadSettings other) {
		if (other != null) {
			// A flag is set only by a setter, and the text setters create their map first, so a
			// flagged text map is never null when passed on here.
			if ((other.flags & 0x10) != 0) {
				setDownloadsText(other.downloadsText);
			}
			if ((other.flags & 0x20) != 0) {
				setDownloadsTextColor(other.downloadsTextColor);
			}
			if ((other.flags & 0x40) != 0) {
				setAppNameTextColor(other.appNameTextColor);
			}
			if ((other.flags & 0x80) != 0) {
				setCategoryTextColor(other.categoryTextColor);
			}
			if ((other.flags & 4) != 0) {
				setInstallText(other.installText);
			}
			if ((other.flags & 2) != 0) {
				setInstallTextColor(other.installTextColor);
			}
			if ((other.flags & 8) != 0) {
				setMinAppRatingVisibility(other.minAppRatingVisibility);
			}
		}
	}
	
	/**
	 * A present color key always sets its flag, even when parsing fails and 0 is stored. A present
	 * text key whose value is not a non-empty JSONObject sets nothing.
	 */
	protected void applyMap(Map<String, Object> m, Context ctx) {
		if (m != null) {
			// Handle strings
			if (m.containsKey("downloadsText")) {
				Map<String, String> jstrings = CopyableSettings.parseStringMap(m.get("downloadsText"));
				
				if (jstrings != null) {
					setDownloadsText(jstrings);
				}
			}
			// Handle color
			if (m.containsKey("downloadsTextColor")) {
				setDownloadsTextColor(CopyableSettings.parseColor(m.get("downloadsTextColor")));
			}
			// Handle color
			if (m.containsKey("appNameTextColor")) {
				setAppNameTextColor(CopyableSettings.parseColor(m.get("appNameTextColor")));
			}
			// Handle color
			if (m.containsKey("categoryTextColor")) {
				setCategoryTextColor(CopyableSettings.parseColor(m.get("categoryTextColor")));
			}
			// Handle strings
			if (m.containsKey("installText")) {
				Map<String, String> jstrings = CopyableSettings.parseStringMap(m.get("installText"));
				
				if (jstrings != null) {
					setInstallText(jstrings);
				}
			}
			// Handle color
			if (m.containsKey("installTextColor")) {
				setInstallTextColor(CopyableSettings.parseColor(m.get("installTextColor")));
			}
			// Handle number
			if (m.containsKey("minAppRatingVisibility")) {
				// Any number, such as 4 or 3.5; a value that is not a number throws.
				setMinAppRatingVisibility(((Number) m.get("minAppRatingVisibility")).doubleValue());
			}
			// Handle color
			if (m.containsKey("downloadsTextColor")) {
				setDownloadsTextColor(CopyableSettings.parseColor(m.get("downloadsTextColor")));
			}
		}
	}
	
	protected void setDownloadsText(Map<String, String> downloadsText) {
		if (this.downloadsText == null)
			this.downloadsText = new HashMap<String, String>();
		// Merges rather than replaces: {"en": "Get"} plus {"fr": "Obtenir"} keeps both, and a key
		// present in both takes the new value. A null argument throws NullPointerException.
		this.downloadsText.putAll(downloadsText);
		flags |= 0x10;
	}
	
	protected void setDownloadsTextColor(int downloadsTextColor) {
		this.downloadsTextColor = downloadsTextColor;
		flags |= 0x20;
	}
	
	protected void setAppNameTextColor(int appNameTextColor) {
		this.appNameTextColor = appNameTextColor;
		flags |= 0x40;
	}
	
	protected void setCategoryTextColor(int categoryTextColor) {
		this.categoryTextColor = categoryTextColor;
		flags |= 0x80;
	}
	
	protected void setInstallText(Map<String, String> installText) {
		if (this.installText == null)
			this.installText = new HashMap<String, String>();
		this.installText.putAll(installText);
		flags |= 4;
	}
	
	protected void setInstallTextColor(int installTextColor) {
		this.installTextColor = installTextColor;
		flags |= 2;
	}
	
	protected void setMinAppRatingVisibility(double minAppRatingVisibility) {
		this.minAppRatingVisibility = minAppRatingVisibility;
		flags |= 8;
	}
}

/*
 * Builder for CardSettings that layers unit maps from parsed JSON onto the inherited
 * AdStyleBuilder state. build() creates a CardSettings and passes it through
 * AdStyleBuilder.copyAdStyle.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.util.Map;

public class CardSettingsBuilder extends AdStyleBuilder {

	@Override
	protected AdStyle copyAdStyle(CopyableSettings other) {
		return applyCardSettings(other);
	}

	@Override
	public AdStyleBuilder merge(SettingsSource other) {
		// merge is redirected to withSettingsSource, which ignores null and then calls
		// super.merge; that super call keeps it from looping back into this override.
		return withSettingsSource(other);
	}

	@Override
	protected CopyableSettings createSettings() {
		return newCardSettings();
	}

	@Override
	protected CopyableSettings applySettings(CopyableSettings other) {
		return applyCardSettings(other);
	}

	protected CardSettings newCardSettings() {
		return new CardSettings();
	}

	protected CardSettings applyCardSettings(CopyableSettings other) {
		super.copyAdStyle(other);
		return (CardSettings) other;
	}
	
	public CardSettingsBuilder withSettingsSource(SettingsSource settings) {
		if (settings != null) {
			super.merge(settings);
		}
		return this;
	}
	
	public CardSettingsBuilder withUnitMap(Map<String, Map<String, Object>> parent) {
		if (parent != null) {
			// "_unit" is applied before "_unit_single", and a missing entry is passed on to
			// applyMap as null.
			applyMap(parent.get("_unit"));		// Handle json object
			applyMap(parent.get("_unit_single"));
		}
		return this;
	}
	
	@Override
	protected void applyMap(Map<String, Object> m) {
		super.applyMap(m);
	}
}

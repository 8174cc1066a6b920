/*
 * Collects feedback settings into a private FeedbackConfig from a parsed "_feedback" map, from
 * another builder, or from setShowFeedback. build() then creates an AdConfig through
 * createSettings and assigns it settings.copy() through applySettings.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public class AdConfigBuilder extends SettingsSource {
	
	private FeedbackConfig settings = new FeedbackConfig();

	@Override
	protected CopyableSettings createSettings() {
		return newAdConfig();
	}

	@Override
	protected CopyableSettings applySettings(CopyableSettings other) {
		return applyTo(other);
	}

	protected AdConfig newAdConfig() {
		return new AdConfig();
	}

	protected AdConfig applyTo(CopyableSettings other) {
		final AdConfig config = (AdConfig) other;
		
		try {
			// If copy() throws, the exception is swallowed and config.settings keeps its prior
			// value, which is null for a config fresh from newAdConfig.
			config.settings = this.settings.copy();
		} catch (CloneNotSupportedException e) {
			// Ignore, should not happen.
		}
		
		return config;
	}
	
	// Mutators
	public AdConfigBuilder mergeFrom(final SettingsSource other) {
		if (other != null) {
			// The cast assumes other is an AdConfigBuilder; any other SettingsSource subclass
			// throws ClassCastException here.
			AdConfigBuilder builder = (AdConfigBuilder) other;
			settings.mergeFrom(builder.settings);
		}
		return this;
	}
	
	public AdConfigBuilder applyFeedbackMap(Map<String, Map<String, Object>> parent, Context ctx) {
		if (parent != null) {
			applyFeedback(parent.get("_feedback"), ctx);		// Handle JSON
		}
		return this;
	}
	
	protected void applyFeedback(Map<String, Object> m, Context ctx) {
		if (m != null) {
			settings.readFromMap(m, ctx);
		}
	}
	
	public AdConfigBuilder setShowFeedback(boolean yes) {
		settings.setEnabled(yes);
		return this;
	}
}

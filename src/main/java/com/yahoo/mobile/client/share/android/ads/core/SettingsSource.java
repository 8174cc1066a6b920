package com.yahoo.mobile.client.share.android.ads.core;

public abstract class SettingsSource {

	/**
	 * Creates the settings and applies this source's values to them.
	 */
	@SuppressWarnings("unchecked")
	public final <T extends CopyableSettings> T build() {
		return (T) applySettings(createSettings());
	}
	
	/**
	 * build() calls this first, then passes the blank instance to applySettings.
	 */
	protected abstract CopyableSettings createSettings();

	protected abstract CopyableSettings applySettings(CopyableSettings settings);
}

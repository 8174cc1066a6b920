package com.yahoo.mobile.client.share.android.ads.core;

public abstract class SettingsSource {

	/**
	 * Creates the settings and applies this source's values to them.
	 */
	@SuppressWarnings("unchecked")
	public final <T extends AdSettings2> T build() {
		return (T) applySettings(createSettings());
	}
	
	/**
	 * build() calls this first, then passes the blank instance to applySettings.
	 */
	protected abstract AdSettings2 createSettings();

	protected abstract AdSettings2 applySettings(AdSettings2 settings);
}

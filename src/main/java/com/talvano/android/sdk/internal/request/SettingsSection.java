package com.talvano.android.sdk.internal.request;

import com.talvano.android.sdk.internal.model.JsonMap;

/**
 * Map serialized under "Settings". Its own code adds no entries.
 */
public class SettingsSection extends JsonMap {
	
	
	/**
	 * Keep track of the parent object
	 */
	final ClientSettings settings;

	SettingsSection(ClientSettings settings) {
		super();
		this.settings = settings;
	}
	
}

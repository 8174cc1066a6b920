/*
 * Builds the data section of the client JSON: its own string entries, plus a Settings object and a
 * system object holding the system parameters.
 */
package com.talvano.android.sdk.internal.request;

import com.talvano.android.sdk.internal.model.JsonMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientSettings extends JsonMap {

    final ClientInfo clientInfo;
	private SettingsSection settingsSection;
	private SystemParams systemParams;
	
	ClientSettings(ClientInfo clientInfo) {
		super();
		this.clientInfo = clientInfo;
		
		this.settingsSection = new SettingsSection(this);
		this.systemParams = new SystemParams(this);
	}

	/**
	 * Convert this object into the JSON format.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		// These two keys are put after the plain entries, so they replace any string entry with
		// the same name.
		JSONObject json = super.toJson();
		json.put("Settings", settingsSection.toJson());
		json.put("system", systemParams.toJson());
		return json;
	}

	/**
	 * Get the systemParams object.
	 */
	public SystemParams getSystemParams() {	return systemParams; }
}

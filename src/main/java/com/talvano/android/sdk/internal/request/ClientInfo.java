/*
 * Builds the client part of a request. Its string entries hold values such as session ids and the
 * cached context id. toJson adds a data section from ClientSettings and a SystemParameters section
 * from VerbosityParams.
 */
package com.talvano.android.sdk.internal.request;

import com.talvano.android.sdk.api.Credentials;
import com.talvano.android.sdk.internal.model.JsonMap;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfo extends JsonMap {
	
	
	/**
	 * Keep track of the parent object
	 */
	final Request request;

	
	private ClientSettings settings;
	private VerbosityParams verbosity;
	
	
	ClientInfo(Request request) {
		super();
		this.request = request;
		
		this.settings = new ClientSettings(this);
		this.verbosity = new VerbosityParams(this);
	}

	/**
	 * Copies the session credentials into the client properties
	 */
	public void setSession(Credentials credentials) {
		// Reads four values from the credentials into the plain entries, so they appear at the top
		// level of the client JSON.
		this.put("id", credentials.getAppId());
		this.put("userId", credentials.getSecret());
		this.put("sessionId", credentials.getDeviceId());
		this.put("appId", credentials.getUserId());
	}

	
	/**
	 * 
	 * @param userId		The cached context id
	 * 
	 */
	public void setCachedContextId(String userId) {
		put("cachedContextId", userId);
	}

	
	public void setClientRequestId(UUID uUId) {
		// A null id throws NullPointerException from toString.
		put("clientRequestId", uUId.toString());
	}
	

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("data", settings.toJson());
		json.put("SystemParameters", verbosity.toJson());
		return json;
	}


	public ClientSettings getSettings() { return this.settings;	}

}

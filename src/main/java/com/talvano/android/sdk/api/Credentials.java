package com.talvano.android.sdk.api;

import java.security.InvalidParameterException;

/**
 * Credentials used for a Request.<br>
 * 
 * This object is required for making a {@link Request Request}.
 * 
 * @see Request Request
 * 
 */
public class Credentials {
	private String appId;
	private String userId;
	private String deviceId;
	private String secret;
	
	/**
	 * Constructor for all supplied authentication parameters.
	 * 
	 * @param appId the application id
	 * @param userId the alphanumeric user id
	 * @param deviceId the alphanumeric device id
	 * @param secret the secret
	 * @throws InvalidParameterException if any parameter is 'null'
	 */
	public Credentials(String appId, String userId, String deviceId, String secret) {
		this.appId = appId;
		this.userId = userId;
		this.deviceId = deviceId;
		this.secret = secret;
		// The check runs after the fields are set, but the throw means no instance with a null
		// field is returned. Empty strings pass.
		if(appId == null || userId == null || deviceId == null || secret == null) {
			throw new InvalidParameterException("Invalid RequestCredentials");
		}
	}
	
	public String getAppId() {
		return appId;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public String getSecret() {
		return secret;
	}
	
	@Override
	public String toString() {
		final String _AS = ", ";
		return "id: [" + appId + _AS + userId + _AS + deviceId + _AS + "****" + "]";
	}
}

package com.talvano.android.sdk.api;

import android.util.Log;

import com.talvano.android.sdk.internal.util.JsonHelper;

import java.security.InvalidParameterException;

import org.json.JSONObject;

/**
 * RequestOptions are used for starting Requests.<br>
 * 
 * Use this parameter to build your Request options:
 * <pre><code>RequestOptions options = new RequestOptions(credentials, baseUrl)</code></pre>
 * 
 * @see Request#start(RequestOptions)
 * @see Credentials
 * 
 */
public class RequestOptions extends com.talvano.android.sdk.internal.request.Request {

	private JSONObject recoState;

	private String baseUrl;

	public RequestOptions(Credentials credentials, String baseUrl) {
		super(credentials);
        // Throws InvalidParameterException for a null or empty baseUrl.
        if (JsonHelper.isEmpty(baseUrl)) {
        	throw new InvalidParameterException("baseUrl cannot be empty");
        }
        // Ensures exactly the given URL plus at most one added slash: "host/api" becomes
        // "host/api/", while "host/api/" is kept as is.
        if (baseUrl.endsWith("/")) {
            this.baseUrl = baseUrl;
        } else {
            this.baseUrl = baseUrl + "/";
        }

	}

	public JSONObject getRecoState() {
        // Null until setRecoState is called.
        return this.recoState;
	}

    /**
     * Set the RecoState object to a JSON object holding the supplied name
     * @param json the value stored under "name"
     */
    public void setRecoState(String json) {
        // Replaces any earlier state; the argument is stored as a string under "name" and is not
        // parsed as JSON.
        this.recoState = new JSONObject();
        try {
        	recoState.put("name", json);
        } catch (Exception e) {
            Log.e("VB::SDK", "setRecoState(String)", e);
        }
    }

	/**
	 * @return The baseUrl value, always ending with "/"
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
     * Set the name of the input.
     * @param name the name to set on the header of this Request.
     */
	public void setInputName(String name) {
		// The header name is shared with getModelName, so setting the input name also sets the
		// model name.
		this.getHeader().setName(name);
	}

	/**
	 * This gets the model name for this Request.
	 * 
	 * @return the name of the model that will be used for this Request
     */
	public String getModelName() {
		return this.getHeader().getName();
	}

}

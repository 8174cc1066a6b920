package com.talvano.android.sdk.internal.request;

import com.talvano.android.sdk.api.Credentials;
import com.talvano.android.sdk.internal.model.JsonMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the outgoing request tree: header fields go at the top level of the JSON and the client
 * tree goes under "client".
 */
public class Request {
	private ClientInfo client;
	private RequestHeader header;
	private final JsonMap parameters = new JsonMap();
	
    /**
     * 
     * @return          Header returns the object representing the request "header"
     */
    public RequestHeader getHeader() { return header ; }
    
    
    /**
     * 
     * @return          Client returns the object representing the "client" property within the request
     */
    public ClientInfo getClient() { return client ; }

    /**
     * @return the request parameters (such as "encoding"), sent as "parameters" when any is set
     */
    public JsonMap getParameters() { return parameters; }
	
    
    public Request() {
    	// The client must exist before the header. RequestHeader's constructor sets the culture, and
    	// that reaches back through getClient() to store the data language.
    	this.client = new ClientInfo(this);
    	this.header = new RequestHeader(this);
    }

    
    /**
     * Builds the same tree as the no-argument constructor, then copies the credential fields into
     * the client map.
     */
    protected Request(Credentials credentials) {
        this.client = new ClientInfo(this);
        this.header = new RequestHeader(this);
    	client.setSession(credentials);
    }
    
    
    /**
     * Update the system "Now" time attribute
     */
	public void updateTime() {
		this.client.getSettings().getSystemParams().updateNow();
	}

	
	/**
	 * Convert the object into JSON format
	 * @throws JSONException
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = header.toJson();
		JSONObject clientJson = this.client.toJson();
		// "client" is put last, so it replaces any header entry with that name.
		json.put("client", clientJson);
		if (!parameters.isEmpty()) {
			json.put("parameters", parameters.toJson());
		}
		return json;
	}
}

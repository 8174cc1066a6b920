/*
 * Holds the fields shared by every parsed server response: the raw JSON, result code and message,
 * the client request id, and a ConversationContext built from the client object. Subclasses call
 * this constructor first, then fill agent, action and data through the protected setters. They
 * also supply getType, which decides isFinal. The context survives only when the result code is 0.
 */
package com.talvano.android.sdk.internal.model;

import android.util.Log;

import com.talvano.android.sdk.api.ModelType;
import com.talvano.android.sdk.api.Named;
import com.talvano.android.sdk.internal.util.JsonHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse implements Named {
	private String action;
	private String agent;
	private JSONObject data;
	private JSONObject rawJson;
	private String message;
	private long resultCode;
	private UUID clientRequestId;
	private ConversationContext context;
	private boolean hasClientInfo;
	

	public BaseResponse(JSONObject json) throws JSONException {
		super();
		rawJson = json;
		JSONObject jsonResultCode = JsonHelper.optJSONObject(json, "resultCode");
		if (jsonResultCode != null) {
			message = jsonResultCode.getString("message");
			// Long.decode accepts decimal, hex and octal text, so "0x1F" gives 31; text it cannot
			// parse throws NumberFormatException, which is outside the try below and propagates.
			resultCode = Long.decode(jsonResultCode.getString("value"));
		}
		try {
			boolean hasCookie = this.resultCode == 0L;
			// getJSONObject throws when client is missing; the catch below then logs it and leaves
			// the context, the client request id and hasClientInfo unset.
			JSONObject jsonClient = json.getJSONObject("client");
			if (jsonClient != null) {
				String clientRequestId = JsonHelper.optString(jsonClient, "clientRequestId");
				// An empty id maps to null; any other text must be a UUID, or fromString throws
				// and the catch below logs it before the context is built.
				if (JsonHelper.isEmpty(clientRequestId))
					this.clientRequestId = null;
				else
					this.clientRequestId = UUID.fromString(clientRequestId);
				this.context = new ConversationContext();
				context.setCachedContextId(JsonHelper.optString(jsonClient, "cachedContextId"));
				context.setRequestId(JsonHelper.optString(jsonClient, "requestId"));
				this.hasClientInfo = true;
			}
			String transactionId = JsonHelper.optString(json, "transactionId");
			// Only a successful result keeps the conversation context
			if( !hasCookie )
				this.context = null;
		}
		catch (Exception ex) {
			Log.e("BasicResponse", ex.getMessage()); 
		}
	}

	/**
	 * Returns the client request id.
	 * @return the clientRequestId
	 */
	public final UUID getClientRequestId() { return clientRequestId; }
    
    
    /**
     * Debug/dev friendly override
     */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Action: ").append(action);
		builder.append(", Agent: ").append(agent);
		return builder.toString();
	}
	
	
    /**
     * Fulfills the contract required of the Named object value type
     */
	@Override
	public String getName() { return agent; }
	
	
	protected final void setAgent(String agent) { this.agent = agent; }
	protected final void setAction(String action) { this.action = action; }
	public JSONObject getData() { return data; }
	protected final void setData(JSONObject data) { this.data = data; }
	public long getResultCode() { return resultCode; }
	public String getMessage() { return message; }
	/**
	 * Null when the result code is not 0 or when the client object could not be read.
	 */
	public final ConversationContext getContext() { return context; }
	public final boolean hasClientInfo() { return hasClientInfo; }
	public abstract ModelType getType();

	/**
	 * An agent response, driver request or error is the server's last answer to a request; ASR
	 * results may be followed by more.
	 */
	public boolean isFinal() { return getType() != ModelType.ASR; }
}

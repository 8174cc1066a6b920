/*
 * Assembles the JSON body of a text request. The constructor prepares a Request header with kind
 * "Send Text" and return type nluOutput. setRequest copies the culture and the recoState section
 * from the caller's options, and setContext supplies the conversation context. toJson merges the
 * options JSON with the request data and appends any queued send-text entries.
 */
package com.talvano.android.sdk.internal.model;

import com.talvano.android.sdk.api.AudioSource;
import com.talvano.android.sdk.api.RequestOptions;
import com.talvano.android.sdk.internal.request.Request;
import com.talvano.android.sdk.internal.util.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestModel {
	private ConversationContext context;
	private RequestOptions request;
	private Request requestData;
	private ArrayList<SendTextEntry> sendTexts = new ArrayList<SendTextEntry>();

	public RequestModel() {
		requestData = new Request();
		// setKind and setType write the same type key, so a later setType call replaces "Send
		// Text".
		requestData.getHeader().setKind("Send Text");
		requestData.getHeader().setReturnType("nluOutput");
	}

	public final void setRequest(RequestOptions request) {
		this.request = request;
		String stringCulture = request.getHeader().getCulture();
		requestData.getHeader().setCulture(stringCulture);
		JSONObject jsonState = request.getRecoState();
		requestData.getHeader().putSection("recoState", jsonState);
	}

	public final void setType(String type) {
		requestData.getHeader().setType(type);
	}

	public final void setContext(AudioSource context) {
		// A null context becomes an empty one; any other AudioSource must be a
		// ConversationContext, or the cast throws ClassCastException.
		if (context == null)
			this.context = new ConversationContext();
		else
			this.context = (ConversationContext)context;
	}
	
	/**
	 * setRequest and setContext must both have run first, since this reads request and context
	 * without a null check. Each call also refreshes the now timestamp before serializing.
	 */
	public final JSONObject toJson() throws JSONException {
		requestData.updateTime();
		requestData.getClient().setCachedContextId(this.context.getCachedContextId());
		JSONObject json = JsonHelper.merge(request.toJson(), requestData.toJson());
		if (this.sendTexts.size() > 0) {
			JSONArray jsonSendTexts = new JSONArray();
			for (SendTextEntry sendText : sendTexts) {
				JSONObject jsonSendText = new JSONObject();
				jsonSendText.put("utterance", sendText.getUtterance());
				jsonSendText.put("confidence", sendText.getConfidence());
				jsonSendTexts.put(jsonSendText);
			}
			json.put("sendText", jsonSendTexts);
		}
		return json;
	}
	
	public final Request getRequestData() { return requestData; }

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		try {
			builder.append((this.toJson().toString()));
		} catch (JSONException e) {
			builder.append("JSONError: " + e.toString());
		}
		return builder.toString();
	}
}

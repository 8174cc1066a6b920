/*
 * Parses an agent answer from the server's result object. The base constructor first reads the
 * shared result code and client fields. The first entry of the agentResponses array then supplies
 * the texts, data, agent and action. The type reported is AGENT, so isFinal returns true.
 */
package com.talvano.android.sdk.internal.model;

import com.talvano.android.sdk.api.Agent;
import com.talvano.android.sdk.api.ModelType;
import com.talvano.android.sdk.internal.util.JsonHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AgentResponse extends BaseResponse implements Agent {
	private String actionType;
	private String commandName;
	private String dataType;
	private String spokenText;
	private String displayText;
	private String utterance;
	

	/**
	 * Throws JSONException when agentResponses is missing or empty, or when its first entry has no
	 * action object; every other field is optional and is read through JsonHelper.
	 */
	public AgentResponse(JSONObject json) throws JSONException {
		super(json);
		JSONArray agentResponses = json.getJSONArray("agentResponses");
		JSONObject jsonAgentResponse = agentResponses.getJSONObject(0);
		dataType = JsonHelper.optString(jsonAgentResponse, "dataType");
		spokenText = JsonHelper.optString(jsonAgentResponse, "spokenText");
		displayText = JsonHelper.optString(jsonAgentResponse, "displayText");
		setData(JsonHelper.optJSONObject(jsonAgentResponse, "data"));
		utterance = JsonHelper.optString(jsonAgentResponse, "utterance");
		commandName = JsonHelper.optString(jsonAgentResponse, "commandName");
		setAgent(JsonHelper.optString(jsonAgentResponse, "agent"));
		JSONObject actionJson = jsonAgentResponse.getJSONObject("action");
		actionType = JsonHelper.optString(actionJson, "type");
		setAction(JsonHelper.optString(actionJson, "name"));
	}
	
	@Override
	public final String toString() { return "Spoken Text: " + spokenText + ", Display Text: " + displayText; }
    @Override
    public final ModelType getType() { return ModelType.AGENT; }
}

/*
 * Parses a driver request result. After the base constructor's fields, it takes data and agent
 * from the top level and the action name from the action object, whose absence throws
 * JSONException. Its type is DRIVER, so isFinal is true.
 */
package com.talvano.android.sdk.internal.model;

import com.talvano.android.sdk.api.Driver;
import com.talvano.android.sdk.api.ModelType;
import com.talvano.android.sdk.internal.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class DriverRequest extends BaseResponse implements Driver {

	public DriverRequest(JSONObject json) throws JSONException {
		super(json);
		JsonHelper.optInt(json, "driverRequestId");
		setData(JsonHelper.optJSONObject(json, "data"));
		setAgent(JsonHelper.optString(json, "agent"));
		JSONObject actionJson = json.getJSONObject("action");
		setAction(JsonHelper.optString(actionJson, "name"));
	}
	
    @Override
    public final ModelType getType() { return ModelType.DRIVER; }

}

package com.yahoo.uda.yi13n;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meta parameters of a logged event, sent as a JSON string under "lv".
 */
public class MetaParams extends ParamStore {

	public String toJsonString() {
		return new JSONObject(getParams()).toString();
	}

	public static MetaParams fromJson(String str) throws JSONException {
		MetaParams params = new MetaParams();
		params.putAll(new JSONObject(str));
		return params;
	}
}

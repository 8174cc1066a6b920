package com.yahoo.uda.yi13n;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key-value parameters of a logged event, sent as its "pp" object.
 */
public class EventParams extends ParamStore {

	/**
	 * Stores the value under the key; keys the store refuses are skipped.
	 */
	public void put(String key, Object value) {
		putParam(key, value);
	}

	/**
	 * Loads every top-level key of a stored "pp" object as it is.
	 */
	public static EventParams fromJson(String str) throws JSONException {
		EventParams params = new EventParams();
		params.putAll(new JSONObject(str));
		return params;
	}
}

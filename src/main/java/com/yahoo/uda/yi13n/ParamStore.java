package com.yahoo.uda.yi13n;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backed by a ConcurrentHashMap, which rejects null keys and values. For that reason null keys are
 * dropped and null values are stored as "".
 */
public abstract class ParamStore {

	// @param: key is what to be collected
	// @param: value supports different type, such as integer, short string, boolean, etc.
	public void addParam(String key, final Object value_old) {			
		Object value = value_old;
		// key 'outcm' is reserved
		if (key != null && key.equals("outcm")) {
			Logger.log("YI13N ERROR: Invalid page parameter key: outcm. User should never use the key outcm"); 
		} else {
			putParam(key, value);			
		}
	}
	
	/**
	 * Bypasses the key validation and the outcm rule; fromJson uses it to load stored keys as they
	 * are.
	 */
	protected void putRaw(String key, Object value) {
		if (key == null) {
			return;
		}
		if (value == null) {
			value = "";
		}
		params.put(key, value);
		trackSize(key, value);
	}
	
	
	// returns the value as passed in, even when an empty string is stored for null
	public Object putParam(String key, Object value) {
		if (!Utils.isValidKey(key)) {
			return value;
		}
		if (key == null) {
			return value;
		}
		Object stored = value;
		if (stored == null) {
			stored = "";
		}
		params.put(key, stored);
		trackSize(key, stored);
		return value;
	}
	
	/**
	 * Loads every top-level key of a stored JSON object as it is.
	 */
	protected void putAll(JSONObject json) throws JSONException {
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			String key = it.next();
			putRaw(key, json.get(key));
		}
	}

	public Object getParam(String key) {
		return params.get(key);
	}
	
	public Map<String, Object> getParams() {
		return params;
	}
	
	/**
	 * Running estimate made of key length plus a fixed width per boxed type. For example, key
	 * "page" with an Integer adds 4+4=8. Other types add only the key, and replacing a key adds
	 * again.
	 */
	private void trackSize(String key, Object value) {
		byteSize += key.length();
		if (value instanceof String) {
			byteSize += ((String)value).length();
		} else if (value instanceof Integer || value instanceof Float) {
			byteSize += 4;
		} else if (value instanceof Short || value instanceof Character) {
			byteSize += 2;
		} else if (value instanceof Double || value instanceof Long) {
			byteSize += 8;
		} 
	}
	
	private Map<String, Object> params = new ConcurrentHashMap<String, Object>();
	
	private int byteSize = 0;

}

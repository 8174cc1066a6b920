package com.talvano.android.sdk.internal.util;

import android.os.Message;
import android.util.Log;

import com.talvano.android.sdk.api.MessageType;
import com.talvano.android.sdk.api.VoiceCallback;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains a collection of helper methods
 * for dealing with JSON manipulation.
 * 
 *
 */
public class JsonHelper {
	
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
	
	/**
	 * This wraps 'JSONObject.getString' in such a way
	 * as to eliminate any embedded 'try/catch' blocks
	 * in your code.
	 * 
	 * @param json the json object to retrieve the string from
	 * @param key the key to the string
	 * @return the string, or "" if it was not supplied
	 */
	public static String optString(JSONObject json, String key) {
		String result = "";
		try {
			// A missing key gives ""; a null json throws NullPointerException inside the try and
			// also gives "".
			result = json.has(key) ? json.getString(key) : "";
		} catch (JSONException e) {
		} catch (NullPointerException ne) {
		}
		return result;
	}

	public static int optInt(JSONObject json, String key) {
		int result = 0;
		try {
			// A missing or non-numeric value gives 0, so 0 cannot be told apart from absence.
			// Unlike optString, a null json is not caught here.
			result = json.has(key) ? json.getInt(key) : 0;
		} catch (JSONException e) {
		} 
		return result;
	}


	/**
	 * This wraps 'JSONObject.getJSONObject' in such a way
	 * as to eliminate any embedded 'try/catch' blocks
	 * in your code.
	 * 
	 * @param json the json object to retrieve the json object from
	 * @param key the key to the object
	 * @return the json object, or 'null' if it was not supplied
	 */
	public static JSONObject optJSONObject(JSONObject json, String key) {
		JSONObject result = null;
		try {
			// A null json gives null without throwing.
			if( json != null) {
				result = json.has(key) ? json.getJSONObject(key) : null;
			}
		} catch (JSONException e) {
		}
		return result;
	}


	public static boolean broadcastToCallback(VoiceCallback vcb, Message msg) {
		// This lookup is outside the try: a msgType that names no MessageType constant throws
		// IllegalArgumentException, and a missing one throws NullPointerException, to the caller.
		MessageType type = MessageType.valueOf(msg.getData().getString("msgType"));

		try {
			vcb.onVoiceMessage(type, msg);
		} catch (Exception e) {
			Log.e("VB::SDK::VoiceHelper","broadcastToCallback exception:  " + e.getMessage());
		}
		// True whenever the lookup succeeds, even if the callback threw or returned false.
		return true;
	}

	/**
	 * Merges source into target in place and returns target. Nested objects on both sides merge
	 * recursively; any other source value overwrites. Example: source {a:{x:1}} into target
	 * {a:{y:2},b:3} gives {a:{x:1,y:2},b:3}. If source holds an object where target holds a
	 * non-object, getJSONObject throws JSONException.
	 */
	public static JSONObject merge(JSONObject source, JSONObject target) throws JSONException {
	    Iterator<String> keys = source.keys();
	    while (keys.hasNext()) {
	        String key = keys.next();
	        Object value = source.get(key);
	        if (!target.has(key)) {
	            // new value for "key":
	            target.put(key, value);
	        } else {
	            // existing value for "key" - recursively deep merge:
	            if (value instanceof JSONObject) {
	                JSONObject valueJson = (JSONObject)value;
	                merge(valueJson, target.getJSONObject(key));
	            } else {
	                target.put(key, value);
	            }
	        }
	    }
	    return target;
	}
}

/*
 * Null-tolerant readers for org.json objects. Each one returns the key's value only when the
 * object is non-null and holds a non-null value under that key. Otherwise it returns a default:
 * null for objects, arrays and strings, 0 for numbers and false for booleans.
 */
package com.yahoo.mobile.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * A value that is present but of the wrong type still throws JSONException from the getter;
     * for example, a string stored under the key.
     */
    public static JSONObject optJsonObject(JSONObject jsonObject, String key) throws JSONException {
        return hasValue(jsonObject, key) ? jsonObject.getJSONObject(key) : null;
    }

    public static JSONArray optJsonArray(JSONObject jsonObject, String key) throws JSONException {
        return hasValue(jsonObject, key) ? jsonObject.getJSONArray(key) : null;
    }

    public static String optString(JSONObject jsonObject, String key) throws JSONException {
        return hasValue(jsonObject, key) ? jsonObject.getString(key) : null;
    }

    /**
     * A present value that cannot be read as an int throws JSONException instead of falling back
     * to 0.
     */
    public static int optInt(JSONObject jsonObject, String key) throws JSONException {
        return hasValue(jsonObject, key) ? jsonObject.getInt(key) : 0;
    }

    public static long optLong(JSONObject jsonObject, String key) throws JSONException {
        return hasValue(jsonObject, key) ? jsonObject.getLong(key) : 0L;
    }

    public static boolean optBoolean(JSONObject jsonObject, String key) throws JSONException {
        return hasValue(jsonObject, key) ? jsonObject.getBoolean(key) : false;
    }

    /**
     * JSON null counts as absent, so {"k": null} gives the same default as a missing key.
     */
    private static boolean hasValue(JSONObject jsonObject, String key) {
        return jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key);
    }
}

/*
 * Static helpers that wrap org.json lookups for the response parsers, turning empty required
 * strings into InvalidResponseException and filtering URIs through SecureUrlValidator.
 * getRequiredUri builds on getString and getOptionalUri builds on optString.
 */
package com.yahoo.mobile.client.share.account.response;

import android.util.Log;

import com.yahoo.mobile.client.share.accountmanager.SecureUrlValidator;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    private static final String TAG = JsonHelper.class.getSimpleName();

    /**
     * Writes a header line and a file-and-line entry to the error log for every stack frame.
     */
    private static void logStackTrace(Exception e) {
        StackTraceElement[] trace = e.getStackTrace();
        for (StackTraceElement elem : trace) {
            Log.e(TAG, "JSONHelper Exception stack:");
            Log.e(TAG, "File:" + elem.getFileName() + ", Line:" + elem.getLineNumber());
        }
    }

    /**
     * Creates a new object when json1 is null and returns whichever object received the value; a
     * JSONException from put is logged and the object is returned without the entry.
     */
    public static JSONObject put(JSONObject json1, String name, Object value) {
        JSONObject json = json1;
        if (json == null) {
            json = new JSONObject();
        }

        try {
            json.put(name, value);
        } catch (JSONException e) {
            logStackTrace(e);
        }

        return json;
    }

    /**
     * Reads the value as a string and then parses it, so a numeric 0 or the string "0" both yield
     * 0; an empty string throws InvalidResponseException and non-numeric text throws
     * NumberFormatException.
     */
    public static int getInt(JSONObject json, String name) throws InvalidResponseException, JSONException {
        String intString = json.getString(name);
        if (Utils.isEmptyString(intString)) {
            throw new InvalidResponseException();
        } else {
            return Integer.parseInt(intString);
        }
    }

    public static String getString(JSONObject json, String name) throws InvalidResponseException, JSONException {
        String value = json.getString(name);
        if (Utils.isEmptyString(value)) {
            throw new InvalidResponseException();
        } else {
            return value;
        }
    }

    public static String optString(JSONObject json, String name) {
        return json.optString(name);
    }

    /**
     * Returns null rather than throwing when the validator rejects the URI; only a missing or
     * empty value throws.
     */
    public static String getRequiredUri(JSONObject json, String name)
            throws InvalidResponseException, JSONException {
        String uri = getString(json, name);
        if (!SecureUrlValidator.isValidUrl(uri)) {
            return null;
        } else {
            return uri;
        }
    }

    /**
     * An absent key gives the empty string from optString, which is then passed to the validator
     * like any other value.
     */
    public static String getOptionalUri(JSONObject json, String name) {
        String uri = optString(json, name);
        if (!SecureUrlValidator.isValidUrl(uri)) {
            return null;
        } else {
            return uri;
        }
    }
}

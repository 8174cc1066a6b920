/*
 * Shared readers for JSON fields: required strings throw EycException with the key in the message,
 * optional strings give null, and ints give -1 when they cannot be read.
 */
package com.yahoo.mobile.client.share.eyc.model;

import com.yahoo.mobile.client.share.cache.EycException;

import org.json.JSONException;
import org.json.JSONObject;

class JsonFieldReader {

    protected String readOptionalString(JSONObject json, String key) {
        return json.optString(key, null);
    }

    protected String readString(JSONObject json, String key) throws EycException {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new EycException("Can not read the string value '" + key + "'.", e);
        }
    }

    protected int readInt(JSONObject json, String key) {
        return json.optInt(key, -1);
    }
}

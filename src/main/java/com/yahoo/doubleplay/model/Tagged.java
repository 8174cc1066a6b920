package com.yahoo.doubleplay.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marker interface for tagged entities.
 */
public interface Tagged {
    void parseJson(JSONObject json) throws JSONException;
}

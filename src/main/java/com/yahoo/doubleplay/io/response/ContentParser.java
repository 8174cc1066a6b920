/*
 * Converts a response JSON object into a Tagged model. ParseTask calls it on a background thread.
 */
package com.yahoo.doubleplay.io.response;

import com.yahoo.doubleplay.model.Tagged;

import org.json.JSONObject;

public interface ContentParser {
    public Tagged parse(JSONObject response);
}

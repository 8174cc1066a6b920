/*
 * A string-to-string map that can also hold nested JSON objects as named sections. toJson flattens
 * both into one JSONObject, and the request classes extend it to build their parts of the request
 * body.
 */
package com.talvano.android.sdk.internal.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMap extends HashMap<String, String> {

    private Map<String, JSONObject> sections = new HashMap<String, JSONObject>();

    public void putSection(String key, JSONObject json) {
        sections.put(key, json);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        Iterator<Map.Entry<String, String>> entries = entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            json.put(entry.getKey(), entry.getValue());
        }

        // Sections are written after the plain entries, so a section overrides a string entry
        // stored under the same key.
        Iterator<Map.Entry<String, JSONObject>> sectionEntries = sections.entrySet().iterator();
        while (sectionEntries.hasNext()) {
            Map.Entry<String, JSONObject> entry = sectionEntries.next();
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}

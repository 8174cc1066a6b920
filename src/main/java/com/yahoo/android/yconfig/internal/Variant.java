/*
 * One named variant of an experiment: a map of PropertyKey to string value filled by
 * ExperimentParser, plus the JSON it came from.
 */
package com.yahoo.android.yconfig.internal;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class Variant {
    String name;
    HashMap<PropertyKey, String> properties = new HashMap<PropertyKey, String>();
    public JSONObject json;

    public Variant(String key) {
        this.name = key;
    }

    public String getName() {
        return this.name;
    }

    public String putProperty(PropertyKey key, String value) {
        return this.properties.put(key, value);
    }

    public String getProperty(PropertyKey key) {
        return this.properties.get(key);
    }

    /**
     * Live key set of the map; the registry indexes experiments by these keys.
     */
    public Set<PropertyKey> getPropertyKeys() {
        return this.properties.keySet();
    }

    @Override
    public String toString() {
        return name;
    }
}

package com.yahoo.mobile.client.android.yvideosdk.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one analytics event, filled fluently and handed to the tracker as a map.
 */
public final class EventData {

    private final Map<String, Object> params = new HashMap<>();

    public static EventData create() {
        return new EventData();
    }

    public EventData put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * A null map adds nothing.
     */
    public EventData putAll(Map<String, Object> values) {
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(params);
    }
}

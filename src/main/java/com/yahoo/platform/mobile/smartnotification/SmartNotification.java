package com.yahoo.platform.mobile.smartnotification;

import org.json.JSONObject;

/**
 * A stored smart notification: its store id and the push payload.
 */
class SmartNotification {
    private final long id;
    private final JSONObject payload;

    SmartNotification(long id, JSONObject payload) {
        this.id = id;
        this.payload = payload;
    }

    long getId() {
        return id;
    }

    JSONObject getPayload() {
        return payload;
    }
}

/*
 * Contract for push handlers: handle a payload, and report a type string and a JSON key.
 */
package com.yahoo.doubleplay.notifications;

import org.json.JSONObject;

public interface PushNotifier {
    public void handleNotification(JSONObject json);
    public String getType();
    public String getJsonKey();
}

package com.yahoo.platform.mobile.smartnotification;

import org.json.JSONObject;

/**
 * Keeps smart notifications until they are shown.
 */
interface NotificationStore {
    /** @return the new id, or -1 on failure */
    long save(JSONObject payload);

    /** @return the notification, or null when the id is not stored */
    SmartNotification get(long id);

    void update(long id, ProcessResult result);

    boolean remove(long id);
}

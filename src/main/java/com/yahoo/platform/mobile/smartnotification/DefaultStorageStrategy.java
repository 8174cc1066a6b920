package com.yahoo.platform.mobile.smartnotification;

import org.json.JSONObject;

/**
 * Reads the time to show from the payload's meta.smart, wall-clock milliseconds. A time already
 * past gives TIME with 0 (out of date); a payload without a readable time gives UNKNOWN.
 */
class DefaultStorageStrategy implements ManagerCallback {

    @Override
    public void process(SmartNotification notification, ProcessCallback callback) {
        ProcessResult result;
        try {
            JSONObject meta = notification.getPayload().getJSONObject("meta");
            long time = Long.parseLong(meta.getString("smart").trim());
            result = new ProcessResult(ProcessResultType.TIME, time < System.currentTimeMillis() ? 0 : time);
        } catch (Exception e) {
            result = new ProcessResult(ProcessResultType.UNKNOWN, 0);
        }
        callback.onProcess(notification, result);
    }
}

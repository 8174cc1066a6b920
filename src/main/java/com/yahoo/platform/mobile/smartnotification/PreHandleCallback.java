package com.yahoo.platform.mobile.smartnotification;

interface PreHandleCallback {
    void onPreHandle(SmartNotification notification, PreHandleResult preHandleResult);
}

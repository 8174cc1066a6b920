package com.yahoo.platform.mobile.smartnotification;

interface PostHandleCallback {
    void onPostHandle(SmartNotification notification, boolean shouldPostNotification);
}

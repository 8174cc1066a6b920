package com.yahoo.platform.mobile.smartnotification;

/**
 * The storage strategy: works out when a stored notification is to be shown.
 */
interface ManagerCallback {
    void process(SmartNotification notification, ProcessCallback callback);
}

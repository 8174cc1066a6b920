package com.yahoo.platform.mobile.smartnotification;

/**
 * Decides, before processing and before showing, what happens to a notification.
 */
interface NotificationDispatcher {
    void dispatch(SmartNotification notification, PreHandleCallback callback);

    void dispatch(SmartNotification notification, PostHandleCallback callback);
}

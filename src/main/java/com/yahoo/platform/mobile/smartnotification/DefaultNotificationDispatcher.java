/*
 * Fallback dispatcher that involves no other party: pre-handling always answers forward, and a
 * triggered notification is always approved for posting.
 */
package com.yahoo.platform.mobile.smartnotification;

class DefaultNotificationDispatcher implements NotificationDispatcher {

    @Override
    public void dispatch(SmartNotification notification, PreHandleCallback callback) {
        callback.onPreHandle(notification, PreHandleResult.RESULT_FORWARD);
    }

    @Override
    public void dispatch(SmartNotification notification, PostHandleCallback callback) {
        callback.onPostHandle(notification, true);
    }

}

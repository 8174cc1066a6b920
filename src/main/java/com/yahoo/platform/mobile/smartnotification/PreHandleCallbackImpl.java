/*
 * Receives the dispatcher's pre-handle result and defers acting on it by posting a PreHandleTask
 * that carries the notification and the result to the manager.
 */
package com.yahoo.platform.mobile.smartnotification;

class PreHandleCallbackImpl implements PreHandleCallback {
    
    final SmartNotificationManager manager;
    
    PreHandleCallbackImpl(SmartNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPreHandle(SmartNotification notification,
            PreHandleResult preHandleResult) {
        manager.post(new PreHandleTask(this, manager, new Object[0],
                notification, preHandleResult));
    }

}

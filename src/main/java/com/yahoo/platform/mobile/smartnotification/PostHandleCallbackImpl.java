/*
 * Receives the dispatcher's post-handle verdict. Instead of acting inside the callback, it wraps
 * the notification and the verdict in a PostHandleTask posted to the manager.
 */
package com.yahoo.platform.mobile.smartnotification;

class PostHandleCallbackImpl implements PostHandleCallback {
    
    final SmartNotificationManager manager;
    
    PostHandleCallbackImpl(SmartNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPostHandle(SmartNotification notification,
            boolean shouldPostNotification) {
        manager.post(new PostHandleTask(this, manager, new Object[0],
                shouldPostNotification, notification));
    }
}

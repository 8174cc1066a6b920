/*
 * Final step for a triggered notification: execute shows it as a system notification only when the
 * post-handle verdict allowed it, using the manager reached through the callback.
 */
package com.yahoo.platform.mobile.smartnotification;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class PostHandleTask extends Task {

    final PostHandleCallbackImpl callback;
    final boolean shouldPost;
    final SmartNotification notification;
    
    PostHandleTask(PostHandleCallbackImpl callback,
            DomainObject domainObject, Object[] params,
            boolean shouldPost, SmartNotification notification) {
        super(domainObject, params);
        this.callback = callback;
        this.shouldPost = shouldPost;
        this.notification = notification;
    }

    @Override
    public void execute() {
        if (shouldPost) {
            callback.manager.postNotification(notification);
        }
        // Runs on both branches, so a declined notification leaves the store just as a shown one
        // does.
        callback.manager.removeFromStorage(notification.getId());
    }

}

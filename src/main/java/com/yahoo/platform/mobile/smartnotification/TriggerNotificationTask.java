/*
 * Second half of the pipeline, started by triggerNotifications. For each given id it reloads the
 * stored notification and hands it to the dispatcher with the post-handle callback, whose verdict
 * later decides in PostHandleTask whether it is shown. Ids are handled in array order, and an
 * empty array does nothing.
 */
package com.yahoo.platform.mobile.smartnotification;

import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class TriggerNotificationTask extends Task {

    final SmartNotificationManager manager;
    final long[] notificationIds;
    
    TriggerNotificationTask(SmartNotificationManager manager, DomainObject domainObject,
            Object[] params, long... ids) {
        super(domainObject, params);
        this.manager = manager;
        this.notificationIds = ids;
    }

    @Override
    public void execute() {
        for (long id : notificationIds) {
            SmartNotification notification = manager.notificationStore.get(id);
            if (Logger.logLevel <= 3) {
                Logger.debug(SmartNotificationManager.LOG_TAG, "triggerSmartNotification(), post notification for payload " + notification.getPayload());
            }
            manager.notificationDispatcher.dispatch(notification, manager.postHandleCallback);
        }
    }

}

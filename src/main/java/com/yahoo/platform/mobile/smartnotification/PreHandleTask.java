/*
 * Acts on the pre-handle result. A forwarded notification goes on to the storage strategy's
 * process step, whose answer comes back through the manager's processCallback; any other result
 * drops the notification from the store.
 */
package com.yahoo.platform.mobile.smartnotification;

import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class PreHandleTask extends Task {

    
    final PreHandleCallbackImpl callback;
    final SmartNotification notification;
    final PreHandleResult result;
    
    PreHandleTask(PreHandleCallbackImpl callback,
            DomainObject domainObject, Object[] params,
            SmartNotification notification, PreHandleResult result) {
        super(domainObject, params);
        this.callback = callback;
        this.notification = notification;
        this.result = result;
    }

    @Override
    public void execute() {
        if (Logger.logLevel <= 3) {
            Logger.debug(SmartNotificationManager.LOG_TAG, "onPreHandle(), preHandleResult of notification " +
                    notification.getId() + ", result is " + result.toString());
        }
        if (result == PreHandleResult.RESULT_FORWARD) {
            callback.manager.storage.process(notification, callback.manager.processCallback);
        } else {
            // Any result other than RESULT_FORWARD ends the pipeline here, and the record saved by
            // manageSmartNotification is deleted rather than left behind.
            callback.manager.removeFromStorage(notification.getId());
        }
    }

}

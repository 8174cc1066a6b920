/*
 * Applies a process result to the stored notification. An UNKNOWN type means processing failed, so
 * the record is removed and a warning is logged. Any other type is written back to the store with
 * update, and a TIME type then decides between dropping the notification and arming an alarm for
 * it.
 */
package com.yahoo.platform.mobile.smartnotification;

import org.json.JSONObject;

import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class ProcessTask extends Task {

    final ProcessCallbackImpl callback;
    final ProcessResult result;
    final SmartNotification notification;
    
    ProcessTask(ProcessCallbackImpl callback, DomainObject domainObject,
            Object[] params, ProcessResult result, SmartNotification notification) {
        super(domainObject, params);
        this.callback = callback;
        this.result = result;
        this.notification = notification;
    }

    @Override
    public void execute() {
        ProcessResultType type = result.getType();
        long id = notification.getId();
        JSONObject payload = notification.getPayload();
        // UNKNOWN is the only type that removes the record here. Every other type keeps the record
        // and saves the result with it, and only TIME goes further; other types stop after the
        // store update with nothing scheduled.
        if (type == ProcessResultType.UNKNOWN) {
            callback.manager.removeFromStorage(id);
            if (Logger.logLevel <= 5) {
                Logger.warn(SmartNotificationManager.LOG_TAG, "onProcessSmartNotification(), "
                        + "failed to process smart notification, its payload is" + payload);
            }
        } else {
            // update notification in storage
            callback.manager.notificationStore.update(id, result);
            
            // if it is for time to show
            if (type == ProcessResultType.TIME) {
                long timeToShow = result.getTime();
                // A time of 0 is treated as out of date, so the notification is removed instead of
                // scheduled.
                if (timeToShow == 0) {
                    if (Logger.logLevel <= 3) {
                        Logger.debug(SmartNotificationManager.LOG_TAG, "onProcessSmartNotification(), " +
                                "time based notification, but notification is out of date. Its payload is " +
                                payload);
                    }
                    callback.manager.removeFromStorage(id);
                } else {
                    // register alarm
                    if (Logger.logLevel <= 3) {
                        Logger.debug(SmartNotificationManager.LOG_TAG, "onProcessSmartNotification(), " +
                                "time based notification, register alarm at " + timeToShow +
                                ". Its payload is " + payload);
                    }
                    // Any non-zero time is passed to scheduleAlarm as the RTC_WAKEUP wall-clock
                    // time in milliseconds. For example, id 7 with time T arms an alarm at T whose
                    // intent carries notificationID 7.
                    callback.manager.scheduleAlarm(id, timeToShow);
                }
            }
        }
    }

}

/*
 * Receives the storage strategy's process result and posts a ProcessTask carrying it and the
 * notification, so the result is handled in that task's execute.
 */
package com.yahoo.platform.mobile.smartnotification;

class ProcessCallbackImpl implements ProcessCallback {

    final SmartNotificationManager manager;
    
    ProcessCallbackImpl(SmartNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProcess(SmartNotification notification,
            ProcessResult processResult) {
        manager.post(new ProcessTask(this, manager, new Object[0],
                processResult, notification));
    }

}

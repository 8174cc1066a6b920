/*
 * Task that carries a raw payload into the manager's pipeline. handleNotification posts it, and
 * its execute calls manageSmartNotification, which stores the payload and starts dispatch, so that
 * step runs from the task rather than from the caller of handleNotification.
 */
package com.yahoo.platform.mobile.smartnotification;

import org.json.JSONObject;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class ManageNotificationTask extends Task {

    final SmartNotificationManager manager;
    final JSONObject payload;
    
    ManageNotificationTask(SmartNotificationManager manager, DomainObject domainObject,
            Object[] params, JSONObject payload) {
        super(domainObject, params);
        this.manager = manager;
        this.payload = payload;
    }

    @Override
    public void execute() {
        manager.manageSmartNotification(this.payload);
    }

}

/*
 * Posted by the service constructor to bring stored preferences up to date. A stored flag limits
 * the Play Services support event to the first run. Any saved bucket is passed to the analytics
 * logger, and the current SDK version string is stored when the saved one differs.
 */
package com.yahoo.platform.mobile.crt.service.push;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.tracking.YwaLogger;

class PreferencesInitTask extends Task {
    final PushServiceBase owner;

    PreferencesInitTask(PushServiceBase owner, DomainObject target, Object... args) {
        super(target, args);
        this.owner = owner;
    }

    @Override
    public void execute() {
        PushPreferences preferences = PushPreferences.getInstance(owner.context);
        if (!preferences.hasGcmAnalytics()) {
            YwaLogger.logGcmSupportEvent(PushServiceBase.isPlayServicesAvailable(owner.context));
            preferences.markGcmAnalytics();
        }

        if(preferences.hasBucket()) {
            //check if bucket information is available
            YwaLogger.setBucketParameter(preferences.getBucket());
        }

        if(!"2.6.1".equals(preferences.getSdkVersion())) {
            preferences.saveSdkVersion("2.6.1");
        }
    }
}

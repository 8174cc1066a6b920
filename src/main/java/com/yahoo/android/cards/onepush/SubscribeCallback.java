/*
 * Result handler for a FlightStatus watch request. Success clears the retry budget and starts
 * delivery to the shared listener; failure resubscribes while attempts remain.
 */
package com.yahoo.android.cards.onepush;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.platform.mobile.crt.service.push.ResultCode;
import com.yahoo.platform.mobile.crt.service.push.ResultListener;

class SubscribeCallback implements ResultListener {

    final FlightStatusNotifier owner;

    SubscribeCallback(FlightStatusNotifier owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(ResultCode resultCode) {
        Logger.logInfo("OnePush", "subscribeFlightStatusTopic-onCompleted:" + resultCode.name());
        if (resultCode == ResultCode.ERR_OK) {
            owner.retryCount = 0;
            owner.topicSubscription.onWatchNotifications(null, FlightStatusNotifier.pushClient);
            Logger.logInfo("OnePush", "watching for notifications");
        } else if ((--owner.retryCount) > 0) {
            owner.subscribeFlightStatus();
        }
    }
}

/*
 * Result handler for a FlightStatus unwatch request. It retries for the same yid while the shared
 * budget lasts and logs the final outcome.
 */
package com.yahoo.android.cards.onepush;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.platform.mobile.crt.service.push.ResultCode;
import com.yahoo.platform.mobile.crt.service.push.ResultListener;

class UnsubscribeCallback implements ResultListener {

    final FlightStatusNotifier owner;

    final String yid;

    UnsubscribeCallback(FlightStatusNotifier owner, String yid) {
        super();
        this.owner = owner;
        this.yid = yid;
    }

    @Override
    public void onResult(ResultCode resultCode) {
        if (resultCode == ResultCode.ERR_OK) {
            owner.retryCount = 0;
            Logger.logInfo("OnePush", "Unsubscribed from flight status");
        } else if ((--owner.retryCount) > 0) {
            owner.unsubscribeFlightStatus(yid);
        } else {
            Logger.logInfo("OnePush", "Failed to unsubscribe from flight status");
        }
    }
}

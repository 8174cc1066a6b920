/*
 * Handles the reply to one onUnwatch request. On ERR_OK it removes every matching (eventType,
 * topic) pair, so a later subscribe call sends a new watch request. Other codes are only logged
 * and the pair stays, which makes subscribeTopic keep skipping that topic.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.platform.mobile.crt.service.push.ResultCode;
import com.yahoo.platform.mobile.crt.service.push.ResultListener;

class UnsubscribeCallback implements ResultListener {

    final PushNotificationManager manager;

    final String topic;

    UnsubscribeCallback(PushNotificationManager manager, String topic) {

        this.manager = manager;
        this.topic = topic;
    }

    @Override
    public void onResult(ResultCode result) {

        if (result == ResultCode.ERR_OK) {
            AppLog.debug(PushNotificationManager.TAG, "Unsubscription success");
            manager.removeSubscription(manager.eventType, topic);
        } else {
            AppLog.debug(PushNotificationManager.TAG, "Unsubscription failure");
        }

    }

}

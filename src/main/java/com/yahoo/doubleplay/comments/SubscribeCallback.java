/*
 * Handles the reply to one onWatch request. On ERR_OK it records (eventType, topic), so later
 * subscribeTopic calls skip that topic. Any other code is only logged and leaves the topic
 * unrecorded, so the next subscribe call sends the request again. manager.eventType is read when
 * the reply arrives, not when the request was sent.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.platform.mobile.crt.service.push.ResultCode;
import com.yahoo.platform.mobile.crt.service.push.ResultListener;

class SubscribeCallback implements ResultListener {

    final PushNotificationManager manager;

    final String topic;

    SubscribeCallback(PushNotificationManager manager, String topic) {

        this.manager = manager;
        this.topic = topic;
    }

    @Override
    public void onResult(ResultCode result) {

        if (result == ResultCode.ERR_OK) {
            AppLog.debug(PushNotificationManager.TAG, "Subscription success");
            manager.addSubscription(manager.eventType, topic);
        } else {
            AppLog.debug(PushNotificationManager.TAG, "Subscription failure");
        }

    }

}

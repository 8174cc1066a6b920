/*
 * Registered by PushNotificationManager.registerPushListener, it hands each incoming message to
 * dispatchPush and ignores the event type and topic, so routing depends only on the message's JSON
 * keys.
 */
package com.yahoo.doubleplay.comments;

import org.json.JSONObject;

import com.yahoo.platform.mobile.crt.service.push.MessageListener;

class PushMessageListener implements MessageListener {

    final PushNotificationManager manager;


    PushMessageListener(PushNotificationManager manager) {
        this.manager = manager;
    }


    @Override
    public void onMessage(String eventType, String topic, JSONObject message) {
        manager.dispatchPush(message);
    }
}

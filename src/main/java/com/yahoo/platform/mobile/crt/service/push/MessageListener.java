package com.yahoo.platform.mobile.crt.service.push;

import org.json.JSONObject;

/**
 * An interface for receiving notification when a message is received.
 */
public interface MessageListener
{
   /**
    * The method is called when message received.
    *
    * @param topic message topic.
    * @param mid message id.
    * @param message message payload.
    */
   void onMessage(String topic, String mid, JSONObject message);
}

/*
 * Receives the combined text of an SMS whose body SmsReceiver matched against its senders list.
 */
package com.yahoo.mobile.client.share.messaging;

public interface SmsCallback {
    void onMessage(String sms);
}

/*
 * Handles SMS_RECEIVED broadcasts and joins the message parts from the "pdus" extra into one body.
 * It then removes every "FLAG" substring. If the body contains any entry of the
 * semicolon-separated senders list, it aborts the broadcast and passes the body to the
 * SmsCallback. The match is on the message text, not the sending address. Callers register it with
 * the filter from getSmsFilter, and every exception during parsing is caught and logged.
 */
package com.yahoo.mobile.client.share.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.yahoo.mobile.client.share.util.Utils;

public class SmsReceiver extends BroadcastReceiver {

    private static final String tag = SmsReceiver.class.getSimpleName();

    private static String senders = "yahoo" + ";" + "Yahoo";
    private static String separator = ";"; 

    public static IntentFilter getSmsFilter(){
        return new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
    }

    private SmsCallback callback;

    public SmsReceiver(SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent yields an empty action, so nothing below runs.
        final String action = intent != null ? intent.getAction() : "";

        if (intent != null && "android.provider.Telephony.SMS_RECEIVED".equals(action)) {

            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs = null;
            String message = null;

            if (bundle != null) {
                try {
                    // A missing "pdus" extra leaves pdus null; the resulting NullPointerException
                    // lands in the catch below.
                    Object[] pdus = (Object[]) bundle.get("pdus");

                    msgs = new SmsMessage[pdus.length];
                    StringBuilder body = new StringBuilder();
                    // Parts of a multi-part SMS are joined in order, and parts with a null body
                    // are skipped.
                    for (int i = 0; i < pdus.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        String part = msgs[i].getMessageBody();
                        if (part != null) {
                            body.append(part);
                        }
                    }
                    message = body.toString();

                    // Removing one occurrence can bring together a new one, so the loop repeats:
                    // "FLFLAGAG" becomes "FLAG", then "".
                    while (message.contains("FLAG")) {
                        message = message.replace("FLAG", "");
                    }

                    // The message body may hold a verification code, so it is not logged
                    Log.d(tag, "sms text received");

                    if (senders != null && !Utils.isEmptyString(senders)) {

                        // split treats ";" as a regex, giving one entry per name. contains is
                        // case-sensitive, so only exact-case entries match.
                        for (String s : senders.split(separator)) {
                            //see if there is a match
                            if (message.contains(s)) {
                                // The broadcast is aborted even when callback is null, and the
                                // break means the callback runs at most once per SMS.
                                abortBroadcast();
                                if (callback != null && !Utils.isEmptyString(message)) {
                                    callback.onMessage(message);
                                }
                                Log.d(tag, "Yahoo SMS received");
                                //stop the for loop
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(tag, "Exception smsReceiver" + e);
                }
            } else {
                // Reached when the intent carries no extras at all.
                Log.e(tag, "there is no sms body received");
            }
        }
    }
}

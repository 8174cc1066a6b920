/*
 * Carries the tracking details for a notification's read event through an Intent.
 * putExtraForReceiveEvent marks the intent and copies each set field of YwaNotificationParams into
 * extras. logReadEventFromIntent later rebuilds the params from those same keys and sends the read
 * event through YwaLogger, so the two methods must agree on key names for the round trip to work.
 * sanitizeControlChars is used by YwaLogger to clean text values before they are sent.
 */
package com.yahoo.platform.mobile.tracking;

import android.content.Intent;

import com.yahoo.platform.mobile.logging.Logger;

public class NotificationYwaHelper {
    
    private static final String LOG_TAG = "NotificationYWAHelper";
    
	public static void putExtraForReceiveEvent(Intent intent, YwaNotificationParams params) {
		// logReadEventFromIntent checks this flag; without it no read event is logged, even if the
		// other extras are present.
		intent.putExtra("com.yahoo.platform.mobile.crt.service.push.LOG_READ_NOTIFICATION_EVENT", true);
		if (params.getContentTitle() != null) {
			intent.putExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_CONTENT_TITLE", 
					params.getContentTitle());
		}
		if (params.getTopic() != null) {
			intent.putExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_TOPIC", params.getTopic());
		}
		if (params.getMessageId() != null) {
			intent.putExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_MESSAGE_ID", params.getMessageId());
		}
		// Local is stored only when true; on read-back, a missing extra leaves the default false.
		if (params.isLocal()) {
			intent.putExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_LOCAL", true);
		}
		if (Logger.logLevel <= 3) {
            Logger.debug(LOG_TAG, "putExtraForReceiveNotificationEvent()");
        }
	}
	
    public static void logReadEventFromIntent(Intent intent) {
        boolean shouldLog = false;
        // A null intent counts as unflagged, so the method only logs that nothing will be sent.
        if (intent != null) {
            shouldLog = intent.getBooleanExtra("com.yahoo.platform.mobile.crt.service.push.LOG_READ_NOTIFICATION_EVENT", false);
        }
        if (shouldLog) {
            if (Logger.logLevel <= 3) {
                Logger.debug(LOG_TAG, "logReadNotificationEvent(), should log read notification event");
            }
            YwaNotificationParams params = new YwaNotificationParams();
            // Each field is copied only when its extra exists, so absent ones keep the
            // YwaNotificationParams defaults.
            if (intent.hasExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_CONTENT_TITLE")) {
                params.setContentTitle(
                    intent.getStringExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_CONTENT_TITLE"));
            }
            if (intent.hasExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_TOPIC")) {
                params.setTopic(intent.getStringExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_TOPIC"));
            }
            if (intent.hasExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_MESSAGE_ID")) {
                params.setMessageId(intent.getStringExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_MESSAGE_ID"));
            }
            if (intent.hasExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_LOCAL")) {
                params.setLocal(intent.getBooleanExtra("com.yahoo.platform.mobile.crt.service.push.YWA_PARAMS_LOCAL", false));
            }
            YwaLogger.logReadEvent(params);
        } else {
            if (Logger.logLevel <= 3) {
                Logger.debug(LOG_TAG, "logReadNotificationEvent(), should NOT log read notification event");
            }
        }
    }
	
	static String sanitizeControlChars(String value)
	{
	    String ret = null;
	    if (value == null)
	    {
	        ret = null;
	    }
	    else
	    {
	        StringBuilder builder = new StringBuilder();
	        int len = value.length();
	        char c;
	        for (int i = 0; i < len; ++i)
	        {
	            c = value.charAt(i);
	            // Every char from 0x00 to 0x1F, tab and newline included, becomes one space, so
	            // the length is kept; for example, "a\nb" becomes "a b". A null input gives null.
	            if (0x00 <= c && c <= 0x1F)
	            {
	                builder.append(" ");
	            }
	            else
	            {
	                builder.append(c);
	            }
	        }
	        ret = builder.toString();
	    }
	    return ret;
	}

}

/*
 * Sends notification-related analytics events through the Tracker singleton. Receive and duplicate
 * events go straight through logDirect with 100 as the last argument. Read and GCM-support events
 * go through sendEvent, which calls logEvent with a uniqueness flag. buildEventParams turns
 * YwaNotificationParams into the shared event parameters, and setBucketParameter sets a global
 * tracker parameter.
 */
package com.yahoo.platform.mobile.tracking;

import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.platform.mobile.logging.Logger;

public class YwaLogger {
	
	private static final String LOG_TAG = "MessagingYWA";
	
	public static void logReceiveEvent(YwaNotificationParams params) {
		int samplingPercentage = params.getSamplingPercentage();
		// Only this range check reads the params' percentage; for example, 150 or -1 produces a
		// warning, and the event below is still sent.
		if (!(samplingPercentage >=0 && samplingPercentage <= 100)) {
			if (Logger.logLevel <= 5) {
				Logger.warn(LOG_TAG, "invalid sampling percentage " + samplingPercentage);
			}
		}
		Tracker.getInstance().logDirect("msgsdk_received_notification", buildEventParams(params), 100);
		if (Logger.logLevel <= 3) {
			Logger.debug(LOG_TAG, "logReceiveNotificationEvent(), sampling percentage is " + 100);
		}
	}
	
	public static void logReadEvent(YwaNotificationParams params) {
		// Read events are sent with the unique flag set, through the two-argument sendEvent.
		sendEvent("msgsdk_read_notification", buildEventParams(params));
		if (Logger.logLevel <= 3) {
			Logger.debug(LOG_TAG, "logReadNotificationEvent()");
		}
	}
	
	public static void logDuplicateEvent(String messageId) {
		ParamMap paramMap = new ParamMap();
		paramMap.put("msg_id", messageId);
		Tracker.getInstance().logDirect("msgsdk_duplicate_notification",
				paramMap, 100);
		if (Logger.logLevel <= 3) {
			Logger.debug(LOG_TAG, "logDuplicateNotificationEvent()");
		}
	}
	
	private static ParamMap buildEventParams(YwaNotificationParams params) {
		ParamMap paramMap = new ParamMap();	
		// msg_type is always present as local or remote; the other keys appear only when their
		// field is non-null.
		if (params.isLocal()) {
			paramMap.put("msg_type", "local");
			if (Logger.logLevel <= 3) {
				Logger.debug(LOG_TAG, "getParamsForNotificationYWA(), local notification");
			}
		} else {
			paramMap.put("msg_type", "remote");
			if (Logger.logLevel <= 3) {
				Logger.debug(LOG_TAG, "getParamsForNotificationYWA(), remote notification");
			}
		}
		if (params.getContentTitle() != null) {
			// Text fields are sent after control characters are replaced by spaces, while the
			// debug logs print the raw value.
			paramMap.put("msg_txt", 
					(NotificationYwaHelper.sanitizeControlChars(params.getContentTitle())));
			if (Logger.logLevel <= 3) {
				Logger.debug(LOG_TAG, "getParamsForNotificationYWA(), contentTitle is " 
						+ params.getContentTitle());
			}
		}
		if (params.getTopic() != null) {
			paramMap.put("msg_topc", NotificationYwaHelper.sanitizeControlChars(params.getTopic()));        					            				
			if (Logger.logLevel <= 3) {
				Logger.debug(LOG_TAG, "getParamsForNotificationYWA(), topic is " + params.getTopic());
			}
		}
		if (params.getMessageId() != null) {
			paramMap.put("msg_id", 
				NotificationYwaHelper.sanitizeControlChars(params.getMessageId()));
			if (Logger.logLevel <= 3) {
				Logger.debug(LOG_TAG, "getParamsForNotificationYWA(), message id is " + params.getMessageId());
			}
		}
		return paramMap;
	}
	
	public static void logGcmSupportEvent(boolean ifSupport) {
		ParamMap paramMap = new ParamMap();
		paramMap.put("msg_gcm", ifSupport);
		// Unlike read events, this one is sent with the unique flag cleared.
		sendEvent("msg_sdk_gcm_supported", false, paramMap);		
		if (Logger.logLevel <= 3) {
			Logger.debug(LOG_TAG, "logGCMSupportEvent: ifSupport is " + ifSupport);
		}
	}
	
	/*
	 * set bucket parameter for following events
	 */
	public static void setBucketParameter(int bucket) {
		Tracker.getInstance().setGlobalParam("msg_bkt", bucket);
		if (Logger.logLevel <= 3) {
			Logger.debug(LOG_TAG, "setBucketParameter: bucket is " + bucket);
		}
	}
	
	private static void sendEvent(String eventName, ParamMap paramMap) {
		// Defaults the unique flag to true.
		sendEvent(eventName, true, paramMap);
	}
	
	private static void sendEvent(String eventName, boolean ifUnique, ParamMap paramMap) {
		Tracker.getInstance().logEvent(eventName, ifUnique, paramMap, 3);		
	}

}

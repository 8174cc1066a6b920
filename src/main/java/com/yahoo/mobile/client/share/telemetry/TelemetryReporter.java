/*
 * Turns telemetry measurements into JSON strings and hands them to the Tracker under a network or
 * timeable event type, and maps Android network info to short type names. Every payload carries
 * ver 0.3, numbers are stored as strings, and an encoding error is logged and nothing is sent.
 */
package com.yahoo.mobile.client.share.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.TelemetryEventType;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TelemetryReporter {

	public static String getNetworkType(Context context) {

		String networkType = "unknown";

		// A null context yields unknown without touching the connectivity service.
		if (context == null) {
			return networkType;
		}

        networkType = getNetworkTypeName(((ConnectivityManager)context.
        		getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo());

		return networkType;

	}

    public static void logNetworkComm(String name, long startTime, long durationMS, String url,
			long bytesReceived, String httpStatus, int retries, String networkType) {

		// Passing null ids means the payload has no sid or rid keys.
		logNetworkCommWithIds(null, null, name, startTime, durationMS, url, bytesReceived, httpStatus,
				retries, networkType);

	}

	public static void logNetworkCommWithIds(String sessionId, String requestId, String name,
			long startTime, long durationMS,
			String url, long bytesReceived, String httpStatus, int retries, String networkType) {

		JSONObject jsonObject = new JSONObject();

		try {

			// Ids are added only when present; the remaining fields are written on every call.
			if (sessionId != null) {

				jsonObject.put("sid", sessionId);

			}

			if (requestId != null) {

				jsonObject.put("rid", requestId);

			}

			jsonObject.put("ver", "0.3");
			jsonObject.put("name", name);
			// Times, sizes and counts go in as decimal strings, so a duration of 350 becomes
			// "350".
			jsonObject.put("stms", String.valueOf(startTime));
			jsonObject.put("dur", String.valueOf(durationMS));
			jsonObject.put("url", url);
			jsonObject.put("bytes_recv", String.valueOf(bytesReceived));
			jsonObject.put("httpstatus", httpStatus);
			jsonObject.put("retries", String.valueOf(retries));
			jsonObject.put("nwt", networkType);

		} catch (JSONException e) {

			AppLog.error("Telemetry", "Error encoding Telemetry", e);

			// Bail before attempting to log result
			return;

		}

		// Reached only when every put succeeded, so a half-built payload is never sent.
		Tracker.getInstance().logTelemetry(TelemetryEventType.YSNTelemetryEventTypeNetworkComm, jsonObject.toString());

		if (AppLog.level <= Log.WARN) {

			AppLog.debug("Telemetry", jsonObject.toString());

		}

	}

	public static String getNetworkTypeName(NetworkInfo networkInfo) {

		String networkType = "unknown";
		// Null info, or a network that is neither connected nor connecting, leaves the name
		// unknown.
		final boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();

		if (connected) {

	        final int type = networkInfo.getType();
	        switch (type) {

	            case ConnectivityManager.TYPE_MOBILE:
	            	// Mobile networks report their subtype name, such as LTE, rather than a fixed
	            	// label.
	            	networkType = networkInfo.getSubtypeName();
	            	break;

	        	case ConnectivityManager.TYPE_WIFI:
	                networkType = "wifi";
	                break;

	            case ConnectivityManager.TYPE_WIMAX:
	            	networkType = "wwan";
	            	break;

	            default:
	            	// Bluetooth and ethernet types are only known from API level 13 on
	            	if (Build.VERSION.SDK_INT >= 13) {

	            		// Any other type, or these two on older API levels, keeps the name
	            		// unknown.
	            		if (type == 7) { // ConnectivityManager.TYPE_BLUETOOTH
	            			networkType = "bluetooth";
	            		} else if (type == 9) { // ConnectivityManager.TYPE_ETHERNET
	            			networkType = "ethernet";
	            		}

	            	}
	            	break;

	        }

		}

		return networkType;

	}

	public static void logTimeableEvent(String name, long startTime, String networkType, Map<String, String> attributes) {

		JSONObject jsonObject = new JSONObject();

		try {

			jsonObject.put("ver", "0.3");
			jsonObject.put("name", name);
			jsonObject.put("dur", String.valueOf(startTime));

			if (networkType != null) {

				jsonObject.put("nwt", networkType);

			}

			if (attributes != null) {

				for (Map.Entry<String, String> current : attributes.entrySet()) {

					// Each attribute key gets a c- prefix, so key screen is stored as c-screen
					// beside the fixed fields.
					jsonObject.put(String.format("c-%s", current.getKey()), current.getValue());

				}

			}

		} catch (JSONException e) {

			AppLog.error("Telemetry", "Error encoding Telemetry", e);

			// Bail before attempting to log result
			return;

		}

		// Sent only after all puts succeed, so a JSONException on any attribute drops the whole
		// event.
		Tracker.getInstance().logTelemetry(TelemetryEventType.YSNTelemetryEventTypeTimeable, jsonObject.toString());

		if (AppLog.level <= Log.WARN) {

			AppLog.debug("Telemetry", jsonObject.toString());

		}

	}

}

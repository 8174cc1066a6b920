/*
 * Static helpers that read device and network facts from Android system services and Build fields,
 * keeping no state. isVerizonWireless combines isWimaxConnected with getCarrierName. getUserAgent
 * builds a version, locale, model and build string and wraps it in the platform's web user-agent
 * template. On any failure it falls back to a string made from getDeviceName and getSdkCodename.
 * hasExpired is a separate time check.
 */
package com.yahoo.videoads.network;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.yahoo.videoads.logging.LogLevel;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Convenience class for device specific utility methods
 */
public class DeviceUtils {

	/**
	 * Context must be non-null because isWimaxConnected dereferences it first; the carrier name is
	 * trimmed and compared ignoring case only when WiMAX is active.
	 */
	public static boolean isVerizonWireless(Context context) {
		return isWimaxConnected(context) && ("Verizon Wireless"
         .equalsIgnoreCase(getCarrierName(context).trim()));
	}

	/**
	 * False when the connectivity service or an active network is missing; true only for
	 * TYPE_WIMAX.
	 */
	public static boolean isWimaxConnected(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cManager != null) {
			NetworkInfo netInfo = cManager.getActiveNetworkInfo();
			if (netInfo != null) {
				if (netInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Empty string rather than null when the context or telephony service is missing, so the trim
	 * in isVerizonWireless has a value.
	 */
	public static String getCarrierName(Context context) {
		if (context != null) {
			TelephonyManager tManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tManager != null) {
				return tManager.getNetworkOperatorName();
			}
		}
		return "";
	}

	/**
	 * Check if startTime + freshnessInterval is earlier than endTime
	 * 
	 * @param startTime
	 *            start of the interval
	 * @param endTime
	 *            time to compare against
	 * @param freshnessInterval
	 *            (in seconds)
	 * @return if it expired; true when startTime is null
	 */
	public static boolean hasExpired(Calendar startTime, Calendar endTime,
			Integer freshnessInterval) {
		boolean expired = true;
		if (startTime != null) {
			// Works on a copy so adding the interval leaves startTime unchanged; freshnessInterval
			// is unboxed here, so it must be non-null whenever startTime is.
			Calendar calendar = new GregorianCalendar();
			calendar.setTimeInMillis(startTime.getTimeInMillis());
			calendar.add(Calendar.SECOND, freshnessInterval);

			// Strictly before: start 10:00:00 plus 300 s gives 10:05:00, so an endTime of 10:05:01
			// is expired and 10:05:00 is not; a null endTime yields false.
			expired = calendar.before(endTime);
		}

		return expired;
	}

	/**
	 * Buffer example: release 4.4, locale en_US, a REL codename, device name ACME X1 and build ID
	 * ABC1 give "4.4; en-us; ACME X1 Build/ABC1", which becomes the one argument of the system
	 * format string.
	 */
	public static String getUserAgent() {
		String userAgentString = "";
		try {
			Locale locale = Locale.getDefault();
			StringBuffer buffer = new StringBuffer();
			// Add version
			final String version = Build.VERSION.RELEASE;
			if (version.length() > 0) {
				buffer.append(version);
			} else {
				// default to "1.0"
				buffer.append("1.0");
			}
			buffer.append("; ");
			final String language = locale.getLanguage();
			if (language != null) {
				buffer.append(language.toLowerCase(Locale.getDefault()));
				final String country = locale.getCountry();
				if (country != null) {
					buffer.append("-");
					buffer.append(country.toLowerCase(Locale.getDefault()));
				}
			} else {
				// default to "en"
				buffer.append("en");
			}
			// add the model for the release build
			if ("REL".equals(Build.VERSION.CODENAME)) {
				final String model = DeviceUtils.getDeviceName();
				if (model.length() > 0) {
					buffer.append("; ");
					buffer.append(model);
				}
			}
			final String id = android.os.Build.ID;
			if (id.length() > 0) {
				buffer.append(" Build/");
				buffer.append(id);
			}

			// If the platform lacks this string, getIdentifier returns 0 and getString throws,
			// which routes to the fallback below.
			final Resources res = Resources.getSystem();
			final int resourceId = res.getIdentifier("web_user_agent", "string",
					"android");
			userAgentString = String.format(
					(Resources.getSystem().getString(resourceId)), buffer);

		} catch (Exception e) {
			// The fallback carries the raw release, the device name and the codename, e.g. KITKAT
			// for SDK 19, and is logged verbosely under LogLevel.YAHOO_SENSITIVE.
			userAgentString = "Mozilla/5.0(YahooMobileSDK; 1.0);"
					+ " (Linux; U; Android " + Build.VERSION.RELEASE + "; "
					+ DeviceUtils.getDeviceName() + " Build/"
					+ getSdkCodename(Build.VERSION.SDK_INT) + ");";
			YmaLog.verbose("videoadsdk_", "MiscUtils: Constructed User Agent:"
					+ userAgentString, LogLevel.YAHOO_SENSITIVE);
		}

		return userAgentString;
	}

	/**
	 * Upper-cases the manufacturer and puts it first: manufacturer "acme" with model "X1" gives
	 * "ACME X1"; a null manufacturer leaves just the model.
	 */
	public static String getDeviceName() {
		String DeviceName = Build.MODEL;
		String Manufacturer = Build.MANUFACTURER;
		if (Manufacturer != null) {
			DeviceName = Manufacturer.toUpperCase(Locale.getDefault()) + " "
					+ Build.MODEL;
		}
		return DeviceName;
	}

	/**
	 * Covers SDK 1 through 19 plus 10000; anything else, such as 21, returns "Unknown".
	 */
	public static String getSdkCodename(int SDK_INT) {
		String sdkCodename;
		switch (SDK_INT) {
		case 1:
			sdkCodename = "BASE";
			break;
		case 2:
			sdkCodename = "BASE_1_1";
			break;
		case 3:
			sdkCodename = "CUPCAKE";
			break;
		case 4:
			sdkCodename = "DONUT";
			break;
		case 5:
			sdkCodename = "ECLAIR";
			break;
		case 6:
			sdkCodename = "ECLAIR_0_1";
			break;
		case 7:
			sdkCodename = "ECLAIR_MR1";
			break;
		case 8:
			sdkCodename = "FROYO";
			break;
		case 9:
			sdkCodename = "GINGERBREAD";
			break;
		case 10:
			sdkCodename = "GINGERBREAD_MR1";
			break;
		case 11:
			sdkCodename = "HONEYCOMB";
			break;
		case 12:
			sdkCodename = "HONEYCOMB_MR1";
			break;
		case 13:
			sdkCodename = "HONEYCOMB_MR2";
			break;
		case 14:
			sdkCodename = "ICE_CREAM_SANDWICH";
			break;
		case 15:
			sdkCodename = "ICE_CREAM_SANDWICH_MR1";
			break;
		case 16:
			sdkCodename = "JELLY_BEAN";
			break;
		case 17:
			sdkCodename = "JELLY_BEAN_MR1";
			break;
		case 18:
			sdkCodename = "JELLY_BEAN_MR2";
			break;
		case 19:
			sdkCodename = "KITKAT";
			break;
		case 10000:
			sdkCodename = "CUR_DEVELOPMENT";
			break;
		default:
			sdkCodename = "Unknown";
			break;
		}
		return sdkCodename;
	}

	/**
	 * PHONE_TYPE_NONE counts as "Tablet" and every other phone type as "Mobile"; the context and
	 * telephony service must be non-null.
	 */
	public static String getDeviceType(Context context) {
		TelephonyManager tManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ? "Tablet"
				: "Mobile";
	}
}

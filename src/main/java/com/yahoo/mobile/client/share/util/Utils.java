package com.yahoo.mobile.client.share.util;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

import com.yahoo.mobile.client.share.app.AppBase;

/**
 * Miscellaneous util
 * 
 */
@SuppressWarnings("rawtypes")
public final class Utils {

	/**
	 * Matches an e-mail address.
	 */
	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\/\\'\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

	/**
	 * Lowercase digits indexed by nibble value 0 to 15; toHexString relies on this order.
	 */
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Returns an hex representation of input byte array
	 * 
	 * @param b The input byte array
	 * @param offset Start byte index
	 * @param length Number of bytes to encode
	 * @return The lowercase hex representation of input byte array
	 */
	public final static String toHexString(byte[] b, int offset, int length) {
		// len is the exclusive end index in b, not a count; offset + length past b.length throws
		// ArrayIndexOutOfBoundsException.
		int len = offset + length;
		// Two chars per byte, e.g. length 3 gives 6 chars.
		char[] out = new char[length * 2];
		for (int i = offset, j = 0; i < len; i++) {
			// Masking keeps the value in 0 to 255 so negative bytes do not sign-extend; e.g.
			// (byte) -1 becomes 255 and encodes as "ff".
			int aBit = b[i] & 0xFF;
			out[j++] = HEX_DIGITS[(aBit >> 4) & 0x0F];
			out[j++] = HEX_DIGITS[aBit & 0x0F];
		}
		return new String(out);
	}

	/**
	 * Retrieves whether the two objects are equal; two null references count as equal
	 * @param o1
	 * @param o2
	 * @return <code>true</code> If the objects are equal
	 */
	public final static boolean objectsEqual(Object o1, Object o2) {
		// When o1 is non-null its equals alone decides, so an asymmetric equals can give different
		// answers for swapped arguments.
		if (o1 != null) {
			return o1.equals(o2);
		} else {
			return o2 == null;
		}
	}

	/**
	 * Retrieves whether the database cursor is open
	 * 
	 * @param cursor Database cursor to check
	 * @return <code>true</code> If the <code>cursor</code> is open
	 */
	public static boolean isCursorOpen(Cursor cursor) {
		return cursor != null && !cursor.isClosed();
	}

	/**
	 * Utility to determine if a String is empty or null.
	 * 
	 * @param aString Input String.
	 * @return true - if input String is empty or null.
	 */
	public static boolean isEmptyString(String aString) {
		// Besides null and whitespace-only text, the literal word "null" in any case and with
		// surrounding spaces counts as empty, e.g. " NULL ".
		return aString == null || (aString.trim().length() == 0) || aString.trim().equalsIgnoreCase("null");
	}

	/**
	 * Utility to determine if a String is empty or null.
	 * @param aString Input String.
	 * @return true - if input String is empty or null.
	 */
	public static boolean isEmptyText(CharSequence aString) {
		// Unlike isEmptyString, whitespace or the text "null" is not empty here.
		return aString == null || aString.length() == 0;
	}

	/**
	 * Utility to determine if a list is empty or null.
	 * @param aList Input List.
	 * @return true - if input list is empty or null.
	 */
	public static boolean isEmptyBytes(byte[] aList) {
		return aList == null || aList.length == 0;
	}

	/**
	 * Utility to determine if a list is empty or null.
	 * @param aList Input List.
	 * @return true - if input list is empty or null.
	 */
	public static boolean isEmptyLongs(long[] aList) {
		return aList == null || aList.length == 0;
	}

	/**
	 * Utility to determine if a list is empty or null.
	 * @param aList Input List.
	 * @return true - if input list is empty or null.
	 */
	public static boolean isEmptyInts(int[] aList) {
		return aList == null || aList.length == 0;
	}

	/**
	 * Utility to determine if a Uri is empty or null.
	 * @param aList Input Uri.
	 * @return true - if input Uri is empty or null.
	 */
	public static boolean isEmptyUri(Uri aList) {
		// Only a Uri equal to Uri.EMPTY counts as empty.
		return aList == null || aList.equals(Uri.EMPTY);
	}

	/**
	 * Utility to determine if a list is empty or null.
	 * @param aList Input List.
	 * @return true - if input list is empty or null.
	 */
	public static boolean isEmptyList(List<?> aList) {
		return aList == null || aList.size() == 0;
	}

	/**
	 * Utility to determine if a list is empty or null.
	 * @param aList Input List.
	 * @return true - if input list is empty or null.
	 */
	public static boolean isEmptyCollection(Collection<?> aList) {
		return aList == null || aList.size() == 0;
	}

	/**
	 * Utility to determine if a Map is empty or null.
	 * @param aMap - Input map
	 * @return true - if input map is empty or null.
	 */
	public static boolean isEmptyMap(Map<?, ?> aMap) {
		return aMap == null || aMap.size() == 0;
	}

	public static boolean isEmptyArray(Object[] params) {
		return params == null || params.length == 0;
	}

	/**
	 * Utility to determine if a Bundle is empty or null.
	 * @param aBundle - Input bundle.
	 * @return true - if input bundle is empty or null.
	 */
	public static boolean isEmptyBundle(Bundle aBundle) {
		return aBundle == null || aBundle.size() == 0;
	}

	public static boolean isEmptyJsonObject(JSONObject json) {
		return json == null || json.length() == 0;
	}
	
	public static boolean isEmptyJsonArray(JSONArray json) {
		return json == null || json.length() == 0;
	}

	public static final byte[] toBytes(String value) {
		int len = value.length();
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			b[i] = (byte) (value.charAt(i) & 0xFF);
		}
		return b;
	}

	/**
	 * With APP_PATCH set the name is base + id + "." + patch; otherwise base + id with no
	 * separator added between them.
	 */
	public static String getAppPackageName() {
		if (!isEmptyString(AppBase.getStringValue("APP_PATCH"))) {
			return AppBase.getStringValue("PACKAGE_NAME_BASE")
			        + AppBase.getStringValue("APP_ID") + "."
			        + AppBase.getStringValue("APP_PATCH");
        }
        return AppBase.getStringValue("PACKAGE_NAME_BASE") + AppBase.getStringValue("APP_ID");
    } 

	public static String getPackageName() {
		return getAppPackageName();
	}

	/**
	 * The pad arguments are dimension resource ids, not pixels. Nothing changes until the returned
	 * Runnable runs, which needs the target laid out so its hit rect is real.
	 */
	public static Runnable expandTouchArea(Context pContext, View pDelegateHost, View pTarget, int padleft, int padTop, int padRight, int padBottom) {
		return new TouchAreaExpander(pTarget, pContext, padleft, padTop, padRight, padBottom, pDelegateHost);
	}
	
	
	private static double sCachedValue = -1;
	/**
	 * Evaluated once at class load from build constants.
	 */
	private static boolean sIsHtcMecha = "htc".equalsIgnoreCase(Build.MANUFACTURER)
        		&& "mecha".equalsIgnoreCase(Build.DEVICE);
	public static boolean isHtcMecha() {
		return sIsHtcMecha;
	}

	/**
	 * Creates HttpParams with an 8 KB socket buffer size.
	 */
	public static HttpParams createHttpParams() {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		return httpParams;
	}

	/**
	 * Creates an HttpClient; on HTC Mecha devices it uses the params from {@link #createHttpParams()}.
	 */
	public static DefaultHttpClient createHttpClient() {
		return isHtcMecha() ? new DefaultHttpClient(createHttpParams()) : new DefaultHttpClient();
	}

	/**
	 * Creates an HttpClient with the given params; on HTC Mecha devices the socket buffer size
	 * is set to 8 KB first.
	 */
	public static DefaultHttpClient createHttpClientWithParams(HttpParams httpParams) {
		// Mutates the caller's params object.
		if (isHtcMecha()) {
			HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		}
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * Join a list of string values by given joinChar
	 */
	public static String join(List<?> list, char joinChar) {
	    
	    String result = "";
	    
	    // A null or empty list yields "" rather than null.
	    if (Utils.isEmptyList(list)) {
	        return result;
	    }
	    
	    StringBuilder sb = new StringBuilder();
	    
	    for (Iterator<?> iterator = list.iterator(); iterator.hasNext();) {
	        Object valueObj = iterator.next();
	        // A null element throws NullPointerException. No trailing separator: [a, b] with ','
	        // gives "a,b".
	        sb.append(valueObj.toString());
	        
	        if (iterator.hasNext()) {
	            sb.append(joinChar);
	        }
	    }
	    
	    result = sb.toString();
	    
	    return result;
	}
	
	/**
	 * Checks whether the current process is the app's main process
	 * @param context Current context
	 * @return <code>true</code> if a running process has the current pid and the app's package name
	 */
	public static boolean isAppProcessRunning(final Context context) {
	    boolean result = false;
	    
	    Context applicationContext = context.getApplicationContext();
	    long myPid = android.os.Process.myPid();
	    
        ActivityManager am = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null; isEmptyList covers that and the method then returns false.
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        
        if (!Utils.isEmptyList(procList)) {
            for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = procList.iterator(); iterator.hasNext();) {
                ActivityManager.RunningAppProcessInfo runningProcessInfo
                        = iterator.next();
                if (runningProcessInfo.pid == myPid
                        && applicationContext.getPackageName().equals(runningProcessInfo.processName)) {
                    result = true;
                    break;
                }
            }
        }
        
        return result;
	}
	
}

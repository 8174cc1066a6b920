package com.yahoo.uda.yi13n;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Singleton holding basic attributes of the device and the app,
 * and the persisted aid/bcookie.
 *
 */
public class DeviceInfo {
	private static DeviceInfo instance = null;

	private static String appName = "";
	private static String appVersion = "";
	private static String appType = "prod"; // by default, set it to prod
	private static String deviceUuid = "";
	private static String manufacturer = "";
	private static String model = "";
	private static String screenSize = "";
	private static TelephonyManager telephonyManager = null;
	private static ConnectivityManager connectivityManager = null;
	private static int sampleBucket = -1;
	private static Random rand = new Random();

	/**
	 * Every init step reads YI13NClient.getInstance().context, so the client must be set up first.
	 * Values land in static fields and are read only once.
	 */
	public DeviceInfo(){
		initTelephony();
		initConnectivity();
		initScreenSize();
		initAppInfo();
		initBuildInfo();
		initDeviceUuid();
	}

	private static void initTelephony(){
		telephonyManager = (TelephonyManager)YI13NClient.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static void initConnectivity(){
		connectivityManager = (ConnectivityManager)YI13NClient.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private void initDeviceUuid(){
		deviceUuid =AnalyticsSender.getOrCreateUuid();
	}

	private void initBuildInfo(){
		// manufacturer stays empty when Build.MANUFACTURER is null.
		String man = Build.MANUFACTURER;
		if(man != null){
			if(man == null){man = "";}
			manufacturer = man;
		}

		model = Build.MODEL;
	}

	private void initAppInfo(){
		YI13NClient yi13n = YI13NClient.getInstance();
		// get the context
		Context context = yi13n.context;
		// Settings take precedence: appvers falls back to the installed app version, appname to
		// "not set", and apptype to "prod".
		String vers = yi13n.getProperty("appvers");
		if(vers == null){vers = Utils.getAppVersion(context);}
		appVersion = vers;

		String n = yi13n.getProperty("appname");
		if(n == null){n = "not set";}
		appName = n;

		String t = yi13n.getProperty("apptype");
		if(t == null){t = "prod";}
		appType = t;
	}

	private void initScreenSize(){
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)YI13NClient.getInstance().context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);


		// Size of the default display at creation time; e.g. 1080 wide and 1920 high gives
		// "1080x1920".
		int h = metrics.heightPixels;
		int w = metrics.widthPixels;

		final StringBuffer sb = new StringBuffer();
		sb.append(w);
		sb.append('x');
		sb.append(h);

		screenSize = sb.toString();
	}

	/**
	 * Gets the existing instance or creates it if it is not already created.
	 * Thread safe.
	 *
	 * @return The instance
	 */
	public static synchronized DeviceInfo getInstance(){
		// Created lazily under the class lock, so the first caller pays for all the system service
		// lookups.
		if(instance == null){
			instance = new DeviceInfo();
		}
		return instance;
	}

	private static String readFile(String filename){
		// A missing or unreadable file gives an empty string, never null; callers treat empty as
		// not yet stored.
		String contents = "";
		try{
			FileInputStream fis = YI13NClient.getInstance().context.openFileInput(filename);
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer, 0, buffer.length);
			fis.close();
			contents = new String(buffer, "UTF-8");
		}catch(FileNotFoundException e){

		}catch(IOException e){

		}
		return contents;
	}

	private static void writeFile(String filename, String contents){
		try{
			// MODE_PRIVATE replaces the whole file. Write errors are dropped without notice.
			FileOutputStream fos = YI13NClient.getInstance().context.openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(contents.getBytes("UTF-8"));
			fos.close();
		}catch(FileNotFoundException e){

		}catch(IOException e){

		}
	}

/**
 * Get the manufacturer of the Android Device, as given by Build.MANUFACTURER.
 *
 * @return The manufacturer of the Android Device
 */
	public String getManufacturer(){
		return manufacturer;
	}

/**
 * Gets the model of the Android Device, as given by Build.MODEL.
 *
 * @return The model of the Android Device
 */
	public String getModel(){
		return model;
	}

/**
 * Gets the app name from the "appname" setting.
 *
 * @return The app name
 */
	public String getAppName(){
		return appName;
	}

/**
 * Gets the app version from the "appvers" setting.
 *
 * @return The app version
 */
	public String getAppVersion(){
		return appVersion;
	}

/**
 * Gets the app type from the "apptype" setting.
 *
 * @return The app type
 */
    public String getAppType(){
        return appType;
    }

/**
 * Get the screen size of the device as read when this instance was created.
 *
 * @return The screen size in the format of widthxheight
 */
	public String getScreenSize(){
		return screenSize;
	}

/**
 * Returns the carrier name from TelephonyManager.getNetworkOperatorName(),
 * or an empty string if it is not available.
 *
 * @return The carrier name.
 */
	public String getCarrierName(){
		String name = "";
		if(telephonyManager != null){
			name = telephonyManager.getNetworkOperatorName();
			if(name == null){name = "";}
		}
		return name;
	}

/**
 * Returns the carrier's network operator (MCC and MNC).
 */
	public String getNetworkOperator(){
		String no = "";
		if(telephonyManager != null){
			try{
			// An IllegalArgumentException from this call is treated as no operator and gives an
			// empty string.
			no = telephonyManager.getNetworkOperator();
			if(no == null){no = "";}
			}catch(IllegalArgumentException iae){
				no = "";
			}
		}
		return no;
	}


/**
 * Gets the network type
 * Values:
 * 	UNKNOWN,
 * 	CDMA,
 *  EVDO,
 *  EDGE,
 *  GPRS,
 *  HSPA,
 *  IDEN,
 *  LTE,
 *  OTHER
 * @return The mobile network type as an upper case string
 */
	public String getNetworkType(){
		String type = "UNKNOWN";
		if ( telephonyManager != null ) {
			int nt = telephonyManager.getNetworkType();
			switch (nt) {
				 // The numbers are the TelephonyManager.NETWORK_TYPE_* values. Several map to one
				 // family, and unlisted ones, like a null TelephonyManager, give UNKNOWN.
				 case /*EDGE*/      2 : type = "EDGE";    break;
				 case /*GPRS*/      1 : type = "GPRS";    break;
				 case /*HSDPA*/     8 : type = "HSPA";    break;
				 case /*HSPA*/      10: type = "HSPA";    break;
				 case /*HSUPA*/     9 : type = "HSPA";    break;
				 case /*IDEN*/      11: type = "IDEN";    break;
				 case /*LTE*/       13: type = "LTE";     break;
				 case /*HSPAP*/     15: type = "HSPA";    break;

				 case /*EVDO_0*/    5 : type = "EVDO";    break;
				 case /*EVDO_A*/    6 : type = "EVDO";    break;
				 case /*EVDO_B*/    12:  type = "EVDO";    break;
				 case /*EHRPD*/     14:  type = "EVDO";    break;

				 case /*UMTS*/      3 : type = "CDMA";    break;
				 case /*CDMA*/      4 : type = "CDMA";    break;

				 case /*1xRTT*/     7 : type = "OTHER";   break;
				 case /*UNKNOWN*/   0 : type = "UNKNOWN"; break;
				 default                    : type = "UNKNOWN"; break;
			}
		}
		return type;
	}

	public String getConnectionType(){
		// A null ConnectivityManager or no active network reports MOBILE; an unlisted type reports
		// UNKNOWN.
		String type = "MOBILE";
		if(connectivityManager != null){
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			int ct = 0; // mobile when there is no active network
			if (info != null) {
				ct = info.getType();
			}

			switch(ct){
            // The numbers are the ConnectivityManager.TYPE_* values; WIMAX is counted as MOBILE.
            case /*BLUETOOTH*/    7 : type = "BLUETOOTH"; break;
            case /*DUMMY*/        8 : type = "OTHER";      break;
            case /*ETHERNET*/     9 : type = "ETHERNET";   break;
            case /*MOBILE*/       0 : type = "MOBILE";     break;
            case /*MOBILE_DUN*/   4 : type = "MOBILE";	   break;
            case /*MOBILE_HIPRI*/ 5 : type = "MOBILE";	   break;
            case /*MOBILE_MMS*/   2 : type = "MOBILE";	   break;
            case /*MOBILE_SUPL*/  3 : type = "MOBILE";	   break;
            case /*WIFI*/         1 : type = "WIFI";	   break;
            case /*WIMAX*/        6 : type = "MOBILE";	   break;
            default				 	: 	   type = "UNKNOWN";	   break;

			}
		}
		return type;
	}

	protected static synchronized void setBcookie(String bcookie) {
		writeFile("bcookie",bcookie);
	}

	public static synchronized String getBcookie() {
		String bcookie = readFile("bcookie");
		return bcookie;
	}

	public static synchronized int getSampleBucket(){
		// The bucket, 0 to 99, is chosen once and persisted in the "sampling" file so it survives
		// restarts. It is cached in memory after the first read.
		if(sampleBucket < 0){
			String bucket = readFile("sampling");
			if(bucket == null || bucket.length() == 0){
				int nb = rand.nextInt(100);
				String bucketed = Integer.toString(nb);
				bucket = bucketed;
				writeFile("sampling", bucketed);
			}
			sampleBucket = Integer.parseInt(bucket);
		}
		return sampleBucket;
	}

	protected static synchronized void setAid(String hashedAid) {
		writeFile("aid", hashedAid);
	}

	/**
	 * The v4 value must pass Utils.isValidBCookie and start with the first 13 characters of the
	 * cached bcookie; only then does it replace the cache. With no cached bcookie, one is
	 * requested first and PromotedBcookieCallback repeats the check. cb may be null. Success is
	 * reported as onError(null).
	 */
	protected void setV4Bcookie(String v4Bcookie, ErrorCallback cb){
		// Verify that the bcookie passed in is a valid v4 bcookie.
		if(!Utils.isValidBCookie(v4Bcookie)){
			if(YI13NClient.getInstance().isConsoleLogging()){
				Logger.log("YI13N: The v4 bcookie passed in is invalid. Refuse to set v4 bcookie. Bcookie :" + v4Bcookie);
			}
			if(cb != null){
				cb.onError(ErrorCode.ERR_BC_INVALID_FORMAT);
			}
		}else{
			// Get the current bcookie we have cached
			String bcookie = getBcookie();
			// if bcookie is empty, request a bcookie first
			if(bcookie == null || bcookie.length() == 0){
				if(YI13NClient.getInstance().isConsoleLogging()){
					Logger.log("YI13N: cached bcookie is empty. Try to contact YQL to get a new one");
				}
				YI13NClient yi13n = YI13NClient.getInstance();
				ResultCallback resultCallback = new PromotedBcookieCallback(this, cb, v4Bcookie);
				yi13n.fetchData(resultCallback);
			}else if(!v4Bcookie.startsWith(bcookie.substring(0, 13))) {
				// bcookie caches doesn't match with the bcookie passed in
				if(YI13NClient.getInstance().isConsoleLogging()){
					Logger.log("YI13N: The v4 bcookie passed in doesn't match the cookie we have cached. Cached bcookie :" + bcookie +
							". Passed in bcookie :" + v4Bcookie);
				}
				if(cb != null){
					cb.onError(ErrorCode.ERR_BC_MATCH_NOTFOUND);
				}
			}else{
				// replace the bcookie we have cached using the one passed in
				setBcookie(v4Bcookie);
				if(YI13NClient.getInstance().isConsoleLogging()){
					Logger.log("YI13N: The v4 bcookie passed in has been successfully set");
				}
				if(cb != null){
					cb.onError(null);
				}
			}
		}
	}

	protected synchronized void setAoCookie(String aoCookieString) {
		// Null and empty both write an empty file, clearing any stored AO cookie.
		if (aoCookieString != null && !aoCookieString.equals("")) {
			writeFile("aocookie",aoCookieString);
		}
		else {
			writeFile("aocookie", "");
		}
	}

	/*
	 * getEffectiveAoCookie() will calculate the effective AO string based on the opt out user input and the AO string cached.
	 * If there is no AO string cached, the string returned is either "o=1&pm=1" or empty string depending on the opt input;
	 * If there is AO string cached, the string returned is the cached one or "o=1&pm=1" depending on the opt input.
	 */
	protected String getEffectiveAoCookie(){
		// Returns an empty string until the client has started.
		if( YI13NClient.getInstance() == null || !YI13NClient.getInstance().isStarted()){
			if(YI13NClient.getInstance() != null && YI13NClient.getInstance().isConsoleLogging()){
				Logger.log("YI13N MetaDta Error: not initialized. getEffectiveAOCookie() return an empty string");
			}
			return "";
		}

		boolean isOptOut = isOptedOut();
		// return the ao string cached in file
		String effectiveAoString = readFile("aocookie");
		// Opt-out wins: with nothing cached the result is "o=1&pm=1", and a cached string lacking
		// "o=1" is replaced by it; e.g. cached "o=0" becomes "o=1&pm=1".
		if (Utils.isNullOrEmpty(effectiveAoString) ) {
			if (isOptOut) {
				effectiveAoString = "o=1&pm=1";
			} else {
				effectiveAoString = "";
			}
		} else if (!effectiveAoString.contains("o=1") && isOptOut) {
			effectiveAoString = "o=1&pm=1";
		}
		return effectiveAoString;
	}


	/**
	 * return the value following "o=" in the cached AO string, otherwise "0"
	 */
	protected String getAoCookieOptValue() {
		String aoCookieValue = "0";
		String aoCookieString = readFile("aocookie");
		if (Utils.isNullOrEmpty(aoCookieString)) {
			aoCookieValue = "0";
		} else {
			// Takes the single character after the first "o=", and only when "pm=1" is absent;
			// e.g. "o=2" gives "2" and "o=1&pm=1" gives "0". The length check makes sure that
			// character exists.
			int index = aoCookieString.indexOf("o=");
			if (index != -1 && aoCookieString.indexOf("pm=1") == -1
					&& aoCookieString.length() - index >= 3) {
				aoCookieValue = aoCookieString.substring(index + 2, index + 3);
			} else {
				aoCookieValue = "0";
			}
		}
		return aoCookieValue;
	}

	protected void fetchBcookie(StringCallback bcookieCallback){
			// A cached ad id is handed over right away. Otherwise the callback runs later from
			// AdIdHelper, possibly with the hashed id.
			String aid = AdIdHelper.getAdId();
			if (Utils.isNullOrEmpty(aid) == false) {
				if (bcookieCallback != null) {
					bcookieCallback.onValue(aid);
				}
			} else {
				// make asyn call first time when there is no adid provided
				AdIdHelper.requestAdId(new AoCookieCallback(this, bcookieCallback));
			}

	}


	// This is to determine if the user is opted out of interest based ads.
	protected boolean getEffectiveAdsOptout(){
		// True only when the client has started and the effective AO string contains "o=1".
		boolean out = false;
		if( YI13NClient.getInstance() == null || !YI13NClient.getInstance().isStarted()){
			if(YI13NClient.getInstance() != null && YI13NClient.getInstance().isConsoleLogging()){
				Logger.log("YI13N MetaData Error: not initialized. getEffectiveAdsOptout() return default value false");
			}
			out = false;
		}else{
			String eff = getEffectiveAoCookie();
			if (Utils.isNullOrEmpty(eff) == false && eff.contains("o=1")) {
				out = true;
			}
		}
		return out;
	}

/**
 * Returns whether the user is opted out, either by the "optout_on" setting
 * or by limiting ad tracking.
 *
 * @return true if the user is opted out.
 */
	protected boolean isOptedOut(){
		// opt out set in the settings
		boolean analyticsAreDisabled = YI13NClient.getInstance().getBooleanProperty("optout_on", false);

		// limit ad tracking set by the user
		boolean advertisingIdentifiersAreDisabled = AdIdHelper.isLimitAdTracking();

		// Either source alone is enough to count as opted out.
		final boolean optedOut = analyticsAreDisabled || advertisingIdentifiersAreDisabled;

		return optedOut;
	}

	protected static synchronized String getAid() {
		String aid = readFile("aid");
		return aid;
	}

	protected static synchronized void setIdentifiers(String newDeviceId, String bcookie){
		// Only a SHA-1 hash of the device id is stored, and a null or empty id stores an empty
		// aid. The bcookie is written as given.
		String hashedAdId = "";
		if(newDeviceId != null && newDeviceId.equals("") == false){
			hashedAdId = AnalyticsSender.sha1(newDeviceId);
		}
		setAid(hashedAdId);
		setBcookie(bcookie);
	}
}

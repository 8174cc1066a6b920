package com.yahoo.mobile.client.share.accountmanager;

import android.content.Context;

import com.yahoo.mobile.client.share.app.AppBase;

public class AccountConstants {

    public static final Character separator = ';';

    /**
     * These stay null until initKeys runs, which must happen before any of them is read.
     */
    public static String appIdsKey;
    public static String yCookieKey;
    public static String tCookieKey;
    public static String tCookieExpiryKey;
    public static String sslKey;
    public static String cookiesKey;
    /** The keys of the first sign-in store, without the v2_ prefix: cleared on first launch. */
    public static String userDataYCookie;
    public static String userDataTCookie;
    public static String userDataSessionId;
    public static String userDataCrumb;
    public static String userDataExpiry;

    public static final String accountType = AppBase.getStringValue("ACCOUNT_TYPE_FOR_AUTHENTICATOR");

	public static final String amongYahooAppPermission = AppBase.getStringValue("AMONG_YAHOO_APP_PERMISSION");

    // Builds the storage key names from the app's package name
    public static final void initKeys(Context appContext) {
        String packageName = appContext.getPackageName();
        // Example: package "a.b" gives appIdsKey "v2a.b_appids" and yCookieKey "v2_a.b_yc".
        appIdsKey = "v2" + packageName + "_appids";
        yCookieKey = "v2_" + packageName + "_yc";
        tCookieKey = "v2_" + packageName + "_tc";
        tCookieExpiryKey = "v2_" + packageName + "_tce";
        sslKey = "v2_" + packageName + "_sslc";
        cookiesKey = "v2_" + packageName + "_ac";
        userDataYCookie = packageName + "_yc";
        userDataTCookie = packageName + "_tc";
        userDataSessionId = packageName + "_sid";
        userDataCrumb = packageName + "_crumb";
        userDataExpiry = packageName + "_tce";
    }
}

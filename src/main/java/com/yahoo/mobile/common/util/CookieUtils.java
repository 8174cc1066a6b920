/*
 * Keeps the Y and T cookie values in static fields and expires them in the WebView cookie store.
 * initialize() must run first, because expireCookie() calls CookieSyncManager.getInstance() and
 * that needs createInstance. saveCookies() fills the fields and clearCookies() expires each cookie
 * before nulling its field.
 */
package com.yahoo.mobile.common.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;

/**
 * Cookies utilities to maintain cookies.
 */
public class CookieUtils {
    public static String yCookie;

    public static String tCookie;

    public static String baseUrl = "http://www.portal.example/";

    public static void initialize(Context context) {
        CookieSyncManager.createInstance(context);
    }

    public static void saveCookies(HashMap<String, String> cookiesMap) {
        // A null or empty map leaves both fields untouched. A non-empty map that lacks "Y" or "T"
        // sets the matching field to null.
        if (cookiesMap != null && !cookiesMap.isEmpty()) {
            yCookie =  cookiesMap.get("Y");
            tCookie =  cookiesMap.get("T");
        }
    }

    public static void clearCookies() {
        expireCookie("Y=" + yCookie);
        yCookie = null;

        expireCookie("T=" + tCookie);
        tCookie = null;
    }

    private static void expireCookie(String cookieToExpire) {
        CookieManager cookieManager = CookieManager.getInstance();

        String cookieExpiredString = "expires=Sat, 26-Jun-1999 19:10:46 GMT";
        String cookie = null;
        if (cookieToExpire != null) {
            // A cookie string that already has an expires attribute is split on ';' and only its
            // first expires item is replaced with the past expiry. Otherwise that expiry is
            // appended to the string.
            if (cookieToExpire.indexOf("expires=") != -1) {
                String[] items = cookieToExpire.split(";");
                boolean replacedExpires = false;
                for (int i = 0; !replacedExpires && i < items.length; i++) {
                    if (items[i].indexOf("expires=") != -1) {
                        items[i] = " " + cookieExpiredString;
                        replacedExpires = true;
                    }
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < items.length; i++) {
                    if (i > 0) builder.append("; ");
                    builder.append(items[i]);
                }
                cookie = builder.toString();
            } else {
                cookie = cookieToExpire + "; " + cookieExpiredString;
            }
            // Writing the cookie with a past expiry against baseUrl and then removing expired
            // cookies drops it from the store. The sync then persists that removal.
            cookieManager.setCookie(baseUrl, cookie);

            cookieManager.removeExpiredCookie();
            CookieSyncManager.getInstance().sync();
        }
    }
}

package com.yahoo.mobile.client.share.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base class of the application. Holds the app's settings (the keys and values of config.xml, as
 * compiled into DefaultSettings), answers them through static getters so that code without a
 * Context can read them, and builds the user agent the HTTP clients send.
 */
public class AppBase extends Application {

    private static final Map<String, String> values = new LinkedHashMap<String, String>();

    private static AppBase instance;

    private String userAgent;

    public AppBase() {
        // Set here rather than in onCreate: static initialisers such as AppLog's may run while
        // subclasses are still being constructed.
        instance = this;
    }

    /**
     * Loads settings as key/value pairs. Later loads replace earlier values of the same key.
     */
    public static void loadDefaults(String[][] settings) {
        synchronized (values) {
            for (String[] pair : settings) {
                values.put(pair[0], pair[1]);
            }
        }
    }

    public static AppBase getInstance() {
        return instance;
    }

    /**
     * @return the value, or null if the key is not set.
     */
    public static String getStringValue(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    /**
     * @return true only for the value "true", ignoring case.
     */
    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(getStringValue(key));
    }

    /**
     * @return the value, or -1 if the key is not set or not a number.
     */
    public static int getInt(String key) {
        return (int) getLong(key);
    }

    /**
     * @return the value, or -1 if the key is not set or not a number.
     */
    public static long getLong(String key) {
        try {
            return Long.parseLong(getStringValue(key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * @return the value, or -1 if the key is not set or not a number.
     */
    public static double getDouble(String key) {
        try {
            return Double.parseDouble(getStringValue(key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * @return the names of all settings, in load order.
     */
    public static Iterable<String> getKeys() {
        synchronized (values) {
            return new java.util.ArrayList<String>(values.keySet());
        }
    }

    /**
     * @return the app's own user agent, which names the app, its version and the device.
     */
    public String getUserAgent() {
        if (userAgent == null) {
            String versionName = "0.0.0";
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                if (info != null && info.versionName != null) {
                    versionName = info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // version stays unknown
            }
            userAgent = "YahooMobile/1.0 (" + getStringValue("APP_ID") + "; " + versionName
                    + ") (Linux; U; Android " + Build.VERSION.RELEASE + "; "
                    + Locale.getDefault().toString().replace('_', '-') + "; " + Build.MODEL
                    + " Build/" + Build.ID + ")";
        }
        return userAgent;
    }

    /**
     * @param browserCompatible true to prefix the agent with the token that web servers expect
     *        from browsers
     */
    public String getUserAgentCompat(boolean browserCompatible) {
        return browserCompatible ? "Mozilla/5.0 " + getUserAgent() : getUserAgent();
    }
}

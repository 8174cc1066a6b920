package com.yahoo.android.store;

import android.net.Uri;

/**
 * The app stores an app can come from, each named by its installer package, with the links that
 * open an app's page in the store's app and on the web.
 */
public enum AppStore {
    GOOGLE(1, "com.android.vending", "market://details?id=", "https://play.google.com/store/apps/details?id="),
    AMAZON(2, "com.amazon.venezia", "amzn://apps/android?p=", "https://www.amazon.com/gp/mas/dl/android?p=");

    private final int code;
    private final String installerName;
    private final String appPrefix;
    private final String webPrefix;

    AppStore(int code, String installerName, String appPrefix, String webPrefix) {
        this.code = code;
        this.installerName = installerName;
        this.appPrefix = appPrefix;
        this.webPrefix = webPrefix;
    }

    public int getCode() {
        return code;
    }

    /**
     * The store whose code this is; Google's for an unknown code.
     */
    public static AppStore fromCode(int code) {
        for (AppStore store : values()) {
            if (store.code == code) {
                return store;
            }
        }
        return GOOGLE;
    }

    /**
     * The store installed as this installer package, or null.
     */
    public static AppStore fromName(String installerName) {
        for (AppStore store : values()) {
            if (store.installerName.equals(installerName)) {
                return store;
            }
        }
        return null;
    }

    /** The app's page in the store's own app. */
    public Uri getAppUri(String packageName) {
        return Uri.parse(appPrefix + packageName);
    }

    /** Where a tap sends the user to install the app. */
    public Uri getStoreUri(String packageName) {
        return getAppUri(packageName);
    }

    /** The app's page on the store's web site. */
    public String getMarketUrl(String packageName) {
        return webPrefix + packageName;
    }
}

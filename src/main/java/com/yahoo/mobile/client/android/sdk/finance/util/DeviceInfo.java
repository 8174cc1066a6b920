package com.yahoo.mobile.client.android.sdk.finance.util;

import android.content.Context;

import java.util.Locale;

/**
 * The device's language and region, sent with the finance requests.
 */
public final class DeviceInfo {

    public static String lang = "en-US";
    public static String region = "US";

    private DeviceInfo() {
    }

    public static void init(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null && locale.getCountry().length() > 0) {
            lang = locale.getLanguage() + "-" + locale.getCountry();
            region = locale.getCountry();
        }
    }
}

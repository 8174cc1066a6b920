package com.yahoo.platform.mobile.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks of the messaging SDK.
 */
public class NetworkUtil {

    /**
     * @param wifiOnly true to accept only a connected Wi-Fi network
     */
    public static boolean isNetworkAvailable(Context context, boolean wifiOnly) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && (!wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI);
    }
}

package com.yahoo.mobile.client.share.search.util;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class SearchUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** True when the ringer is silenced or on vibrate. */
    public static boolean isSilentMode(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    /** Thumbnails load only while a network is connected. */
    public static boolean shouldLoadImages(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

package com.yahoo.android.yconfig.internal.util;

import android.content.SharedPreferences;

public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /**
     * Writes the edits in the background.
     */
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}

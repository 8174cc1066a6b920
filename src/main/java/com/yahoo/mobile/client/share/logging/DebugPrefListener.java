/*
 * Reloads AppLog's threshold when the pref_DebugLogs key changes, ignores all other keys and null
 * settings, and logs the new level when it is DEBUG or lower.
 */
package com.yahoo.mobile.client.share.logging;

import android.content.SharedPreferences;
import android.util.Log;

import com.yahoo.mobile.client.share.util.Utils;

final class DebugPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences settings, String key) {
        if (!Utils.isEmptyString(key) && "pref_DebugLogs".equals(key) && settings != null) {
            // Reload the log level
            AppLog.loadLevelFromPrefs(settings);

            // Log for debugging
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("Log", "NEW LOG LEVEL = " + AppLog.level);
            }
        }
    }

}

/*
 * Singleton wrapper around one private SharedPreferences file. init records the application
 * context, getPrefs opens the file on first use, and the typed get/put pairs each read or write a
 * single key through it. init must run before any getter or putter, because getPrefs builds the
 * file from the stored context. Writes use apply, so they reach the in-memory copy at once and
 * disk in the background.
 */
package com.yahoo.mobile.common.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private SharedPreferences prefs;
    private static volatile PrefsStore instance;
    private static Context appContext;

    private PrefsStore() {
    }

    public synchronized static PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // Only the first context is kept, and later init calls change nothing.
        if (appContext == null) {
            // Make sure we have the application context for shared preferences to work
            appContext = context.getApplicationContext();
        }
    }

    public String getString(String key, String fallback) {
        return getPrefs().getString(key, fallback);
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean fallback) {
        return getPrefs().getBoolean(key, fallback);
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int fallback) {
        return getPrefs().getInt(key, fallback);
    }

    public void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long fallback) {
        return getPrefs().getLong(key, fallback);
    }

    public void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    /**
     * Synchronized so the prefs field is assigned at most once even when two threads arrive while
     * it is still null.
     */
    public synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("homerun_global_settings",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

}

package com.yahoo.mobile.client.android.sdk.finance.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last answer of each finance request, kept across runs so that a screen can show it while the
 * fresh answer loads.
 */
public class Cache {

    private final SharedPreferences prefs;

    public Cache(Context context) {
        prefs = context.getSharedPreferences("finance_sdk_cache", Context.MODE_PRIVATE);
    }

    /** @return the stored answer for the key, or null. */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String response) {
        prefs.edit().putString(key, response).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}

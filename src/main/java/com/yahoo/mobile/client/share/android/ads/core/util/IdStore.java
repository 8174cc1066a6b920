/*
 * Singleton that keeps the device ID in an app-private SharedPreferences file named after the
 * package plus _YMAd, for example com.example.app_YMAd. Reads return null for a missing key, and
 * writes commit synchronously and report whether they were saved.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class IdStore
{

    private static final IdStore INSTANCE = new IdStore();

    private IdStore()
    {
    }

    public static IdStore getInstance()
    {
        return INSTANCE;
    }

    private SharedPreferences getPrefs(Context context)
    {
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences(getPrefsName(context), 0);
    }

    private String getPrefsName(Context context)
    {
        return (new StringBuilder()).append(context.getPackageName()).append("_YMAd").toString();
    }

    public String getDid(Context context)
    {
        return getStoredValue(context, "did");
    }

    public boolean setDid(Context context, String s)
    {
        return putStoredValue(context, "did", s);
    }

    private String getStoredValue(Context context, String s)
    {
        SharedPreferences sharedpreferences;
        String s1;
        sharedpreferences = getPrefs(context);
        s1 = null;
        if(sharedpreferences.contains(s))
            s1 = sharedpreferences.getString(s, null);
        return s1;
    }

    private boolean putStoredValue(Context context, String s, String s1)
    {
        boolean flag = false;
        android.content.SharedPreferences.Editor editor = getPrefs(context).edit();
        // An empty value removes the key
        if(s1 == null || s1.length() == 0)
            editor.remove(s);
        else
            editor.putString(s, s1);
        // commit writes before returning and gives false if the write failed.
        flag = editor.commit();
        return flag;
    }
}

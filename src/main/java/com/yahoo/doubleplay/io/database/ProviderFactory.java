/*
 * Lazily creates a single StreamProviderHelper, using the first Context it is given, and returns
 * that same StreamDao to every later caller.
 */
package com.yahoo.doubleplay.io.database;

import android.content.Context;

import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.provider.StreamProviderHelper;

/**
 * Factory that always returns StreamProviderHelper.
 *
 */
public class ProviderFactory {
    private static StreamDao instance;

    public synchronized static StreamDao getInstance(Context context){
        if (instance == null) {
            instance = new StreamProviderHelper(context);
        }
        return instance;
    }
}

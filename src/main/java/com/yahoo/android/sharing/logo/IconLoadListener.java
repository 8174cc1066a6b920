package com.yahoo.android.sharing.logo;

import android.graphics.Bitmap;

/**
 * Hears of each app logo fetched: the app's package, its name and the logo.
 */
public interface IconLoadListener {
    void onIconLoaded(String packageName, String label, Bitmap icon);
}

package com.yahoo.android.store;

import android.content.Context;

/**
 * Tells which store installed this app.
 */
public final class InstallSource {
    private InstallSource() {
    }

    /**
     * The installer package of this app, or null when it was not installed by a store.
     */
    public static String getStoreName(Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The code of the store that installed this app; Google's when unknown.
     */
    public static int getStoreCode(Context context) {
        AppStore store = AppStore.fromName(getStoreName(context));
        return (store != null ? store : AppStore.GOOGLE).getCode();
    }
}

package com.yahoo.mobile.client.share.config;

import com.yahoo.mobile.client.share.app.AppBase;

/**
 * Feature switches of the shared libraries, read from the app's settings by name.
 */
public final class FeatureConfig {
    public static boolean isEnabled(String feature) {
        return AppBase.getBoolean(feature);
    }
}

/*
 * Name/version pair describing one SDK, built from AppBase configuration entries.
 */
package com.yahoo.android.yconfig.internal;

import android.util.Log;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SdkInfo {
    private final String name;

    private final String version;

    public SdkInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Scans every AppBase key ending in _SDK_NAME and reads the matching _SDK_VERSION key. For
     * "FOO_SDK_NAME" the prefix is "FOO", so the version comes from "FOO_SDK_VERSION". Pairs where
     * either value is empty are logged and left out, and keys with other endings are ignored.
     */
    public static List<SdkInfo> loadSdkInfos() {
        List<SdkInfo> sdkInfos = new ArrayList<SdkInfo>();

        for (String key : AppBase.getKeys()) {
            if (key.endsWith("_SDK_NAME")) {
                String prefix = key.substring(0, key.length() - "_SDK_NAME".length());
                String name = AppBase.getStringValue(key);
                String version = AppBase.getStringValue(prefix + "_SDK_VERSION");
                if (!Utils.isEmptyString(name) && !Utils.isEmptyString(version)) {
                    sdkInfos.add(new SdkInfo(name, version));
                } else {
                    Log.w("YCONFIG", "SDK_NAME or SDK_VERSION is missing from config.xml. Please check config.xml key: " + key);
                }
            }
        }

        return sdkInfos;
    }

    @Override
    public String toString() {
        return name + ":" + version;
    }
}

/*
 * Parses one application entry after AppInfo has read the shared fields. It adds required OS
 * version, protocol, local-market and id strings, plus an optional AppLocker section. Any failure
 * rejects the entry.
 */
package com.yahoo.mobile.client.share.eyc.model;

import com.yahoo.mobile.client.share.cache.EycException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances of this class represent an application for the EYC client API request.
 */
public class ServiceApp extends AppInfo {
    private final String osVersion;
    private final String productProtocol;
    private final boolean localMarket;
    private final String appId;
    private final AppLocker appLocker;

    public ServiceApp(JSONObject config) throws EycException {
        super(config);

        osVersion = readString(config, "OsVersion");
        productProtocol = readString(config, "ProductProtocol");
        // Only the exact string Yes gives true; yes or any other value gives false.
        localMarket = "Yes".equals(readString(config, "IsLocalMarket"));
        // Trimmed before the emptiness check, so an id made only of spaces is rejected; the cache
        // keys icons by this value.
        appId = readString(config, "AppID").trim();
        if(appId.length() == 0) {
            throw new EycException("App has an empty ID");
        }
        // isNull is true for a missing key and for JSON null, so both leave appLocker null; a
        // value that is not an object throws.
        if (!config.isNull("AppLocker")) {
            try {
                appLocker = new AppLocker(config.getJSONObject("AppLocker"));
            } catch (JSONException e) {
                throw new EycException("Can not parse the AppLocker specific data", e);
            }
        } else {
            appLocker = null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public AppLocker getAppLocker() {
        return appLocker;
    }

}

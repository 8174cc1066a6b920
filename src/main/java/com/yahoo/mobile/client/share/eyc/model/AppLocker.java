package com.yahoo.mobile.client.share.eyc.model;

import org.json.JSONObject;

/**
 * Instances of this class represent an EYC AppLocker section.
 */
public class AppLocker {
    private final String promotional;
    private final String iconUrl;

    /**
     * Missing keys give null fields rather than an exception.
     */
    public AppLocker(JSONObject config) {
        promotional = config.optString("Promotional", null);
        iconUrl = config.optString("IconURL", null);
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

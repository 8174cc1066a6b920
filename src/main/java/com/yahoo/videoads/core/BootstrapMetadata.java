package com.yahoo.videoads.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Input of VideoAdsManager.bootstrapSDK: the integrator's identifier, context, ad-call URLs and
 * periods (MetadataKey keys).
 */
public class BootstrapMetadata {
    private String identifier;
    private Context context;
    private HashMap<String, String> stringMetadata;
    private HashMap<String, Integer> timeMetadata;

    public String getIdentifier() {
        return identifier;
    }

    public void setAssetId(String identifier) {
        this.identifier = identifier;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public HashMap<String, String> getStringMetadata() {
        return stringMetadata;
    }

    public void setUrls(HashMap<String, String> stringMetadata) {
        this.stringMetadata = stringMetadata;
    }

    public HashMap<String, Integer> getTimeMetadata() {
        return timeMetadata;
    }

    public void setPeriods(HashMap<String, Integer> timeMetadata) {
        this.timeMetadata = timeMetadata;
    }
}

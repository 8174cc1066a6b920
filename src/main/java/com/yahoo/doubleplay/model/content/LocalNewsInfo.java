/*
 * Reads local-news availability for a location from JSON. The has_localnews flag is read first and
 * gates the rest: woeid, display name and DMA id are read only when that flag is true.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNewsInfo implements Tagged {

    private static String WOEID_KEY = "woeid";
    private static String DISPLAY_NAME_KEY = "display_name";
    private static String HAS_LOCALNEWS_KEY = "has_localnews";
    private static String DMA_ID_KEY = "dma_id";

    private String woeid;
    private String dmaId;
    private String displayName;
    private boolean hasLocalNews;

    public String getDmaId() {
        return dmaId;
    }
    
    public String getWoeid() {
        return woeid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isLocalNews() {
        return hasLocalNews;
    }


    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        // A null object changes nothing, not even the flag.
        if(jsonObject != null) {
            hasLocalNews = JsonUtils.optBoolean(jsonObject, HAS_LOCALNEWS_KEY);
            // When the flag is false, the three strings keep their previous values. On a fresh
            // object those are null; after an earlier parse they may be left over from it.
            if (hasLocalNews) {
                woeid = JsonUtils.optString(jsonObject, WOEID_KEY);
                displayName = JsonUtils.optString(jsonObject, DISPLAY_NAME_KEY);
                dmaId = JsonUtils.optString(jsonObject, DMA_ID_KEY);
            }
        }
    }
}

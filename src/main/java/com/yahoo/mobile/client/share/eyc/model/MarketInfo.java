package com.yahoo.mobile.client.share.eyc.model;

import com.yahoo.mobile.client.share.cache.EycException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MarketInfo extends JsonFieldReader {
    private final String regionName;
    private final String os;
    private final String textDirection;
    private final String internalId;
    private final String languageLocName;
    private final String spaceId;
    private final String languageName;
    private final String frontPage;
    private final String regionLocName;
    private final int serviceCount;
    private final String device;
    private final String marketId;
    private final int order;
    /**
     * Holds one entry per key of baseURLs and stays empty when that key is absent.
     */
    private final Map<String, String> baseUrls = new HashMap<String, String>();

    /**
     * Reads a Market section in which every scalar field is optional: strings default to null and
     * ints to -1. Only the baseURLs object can make construction fail. Each key of baseURLs is
     * copied with its string value into a map that getBaseUrls exposes. EycResponse catches the
     * resulting exception and then keeps no market at all.
     */
    public MarketInfo(JSONObject json) throws EycException {
        regionName = readOptionalString(json, "RegionName");
        os = readOptionalString(json, "OS");
        textDirection = readOptionalString(json, "TextDirection");
        internalId= readOptionalString(json, "InternalID");
        languageLocName = readOptionalString(json, "LanguageLocName");
        spaceId= readOptionalString(json, "SpaceID");
        languageName = readOptionalString(json, "LanguageName");
        frontPage = readOptionalString(json, "FrontPage");
        regionLocName = readOptionalString(json, "RegionLocName");
        serviceCount = readInt(json, "ServiceCount");
        device = readOptionalString(json, "Device");
        marketId = readOptionalString(json, "MarketID");
        order = readInt(json, "Order");

        try {
            if(json.has("baseURLs")) {
                JSONObject templates = json.getJSONObject("baseURLs");
                // Example: {"a":"x","b":"y"} gives a map of two entries; iteration order does not
                // matter because each key is stored by name.
                Iterator<String> keys = templates.keys();
                while(keys.hasNext()) {
                    String name = keys.next();
                    baseUrls.put(name, templates.getString(name));
                }
            }
        } catch (Exception e) {
            throw new EycException("Unable to get the baseUrls from the market", e);
        }
    }

    public Map<String, String> getBaseUrls() {
        return baseUrls;
    }

}

/*
 * Holds the loaded ad units keyed by name, together with the source config they arrived with.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.util.Map;

public class AdResponse {

    private Map<String, AdUnit> adsByName;
    private AdSourceConfig sourceConfig;

    public AdResponse(Map<String, AdUnit> adsByName, AdSourceConfig sourceConfig){

        this.adsByName = adsByName;
        this.sourceConfig = sourceConfig;
    }

    /**
     * Returns null for a name with no stored unit, as Map.get does.
     */
    public AdUnit getAd(String name){
        return adsByName.get(name);
    }
}

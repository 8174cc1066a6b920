package com.yahoo.videoads.core;

import java.util.HashMap;

/**
 * Input of VideoAdsManager.adCall: the MVID (the ad configuration of the asset, see
 * MvidResponseParser) and the viewer's statistics (ViewStatKey keys).
 */
public class AdCallMetadata {
    private String mvid;
    private HashMap<String, Integer> viewStats = new HashMap<String, Integer>();

    public String getMvid() {
        return mvid;
    }

    public void setAssetId(String mvid) {
        this.mvid = mvid;
    }

    public HashMap<String, Integer> getViewStats() {
        return viewStats;
    }

    public void setViewStats(HashMap<String, Integer> viewStats) {
        this.viewStats = viewStats;
    }

    @Override
    public String toString() {
        return "mvid=" + mvid + ", viewStats=" + viewStats;
    }
}

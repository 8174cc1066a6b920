/*
 * Parses one site entry after AppInfo has read the shared fields. Each site key read here is
 * required, and a missing one throws EycException.
 */
package com.yahoo.mobile.client.share.eyc.model;

import com.yahoo.mobile.client.share.cache.EycException;

import org.json.JSONObject;

/**
 * Instances of this class represent a site (white listing data) in the EYC Client API request.
 */
public class SiteInfo extends AppInfo {

    private String pid;
    private String language;
    private boolean html5;
    private String suid;
    private String promotion;
    private String url;
    private String region;
    private String icon;
    private String featuredLogoUrl;

    public SiteInfo(JSONObject config) throws EycException {
        super(config);

        pid = readString(config, "Pid");
        language = readString(config, "Language");
        // Only the exact string Yes sets html5.
        html5 = "Yes".equals(readString(config, "IsHTML5"));
        suid = readString(config, "Suid");
        promotion = readString(config, "Promotion");
        // Trimmed, but its emptiness is checked only after every other key is read, so a missing
        // key is reported first.
        url = readString(config, "URL").trim();
        region = readString(config, "Region");
        icon = readString(config, "Icon");
        featuredLogoUrl = readString(config, "FeaturedLogoURL");
        if(url.length() == 0) {
            throw new EycException("Site has an enpty URL");
        }
    }
}

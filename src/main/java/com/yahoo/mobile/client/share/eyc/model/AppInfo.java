/*
 * Reads the fields shared by application and site entries from one JSON object through
 * JsonFieldReader, so each required key that is missing throws EycException. LogoURL is the only
 * optional field here. Subclasses call this constructor first, and any exception rejects the whole
 * entry.
 */
package com.yahoo.mobile.client.share.eyc.model;

import android.util.Log;

import com.yahoo.mobile.client.share.cache.EycException;

import org.json.JSONObject;

/**
 * Base class common to the info parts of the response, like the application info and the site info.
 */
class AppInfo extends JsonFieldReader {
    private String os;
    private String logoUrl;
    private String displayName;
    private String featured;
    private String urlTitle;
    private int order;
    private String type;
    private String propertyName;
    private String featuredOrder;
    private String partner;

    public AppInfo(JSONObject config) throws EycException {
        os = readString(config, "OS");
        logoUrl = readOptionalString(config, "LogoURL");
        displayName = readString(config, "DisplayName");
        featured = readString(config, "IsFeatured");
        urlTitle = readString(config, "URLTitle");
        type = readString(config, "Type");
        propertyName = readString(config, "PropertyName");
        try {
            // A non-numeric Order is only logged and leaves order at 0; a missing Order key still
            // throws from readString.
            order = Integer.parseInt(readString(config, "Order"));
        } catch (NumberFormatException e) {
            Log.w("YMC - YMCClient", "Expected a number as a string value for key: Order");
        }
        featuredOrder = readString(config, "FeaturedOrder");
        partner = readString(config, "Partner");

        // Checked after every read, so a missing key is reported before an empty name; an empty
        // DisplayName rejects the entry.
        if (displayName.length() == 0) {
            throw new EycException("Empty display name");
        }
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getType() {
        return type;
    }
}

package com.yahoo.mobile.client.share.search.common;

import com.yahoo.mobile.client.share.search.util.Crumbs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the crumbs that the suggest service returns as JSON ({"bcrumb", "crumb", "gprid"}) and
 * keeps the last gprid for the following suggest requests.
 */
public class CrumbParser {
    private static String gprid;

    /** Returns null when the body is not a crumb object. */
    public static Crumbs parseCrumbs(String body) {
        if (body == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            Crumbs crumbs = new Crumbs();
            crumbs.bcrumb = json.optString("bcrumb", null);
            crumbs.crumb = json.optString("crumb", null);
            if (json.has("gprid")) {
                gprid = json.optString("gprid");
            }
            return crumbs;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getGprid() {
        return gprid;
    }
}

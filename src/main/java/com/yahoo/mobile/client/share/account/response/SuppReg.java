/*
 * Parses the optional suppreg section of a login response into crumbs, supplemental-registration
 * targets, a validated URI and cookies. LoginResponse builds it for result 0 and passes the whole
 * response object. When suppreg is empty all fields stay null. Once the section exists, crumb and
 * scrumb are required and throw when missing or empty.
 */
package com.yahoo.mobile.client.share.account.response;

import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuppReg {
    private String uri;
    private String y;
    private String t;
    private String scrumb;
    private String crumb;
    private String cookies;

    private String ssl;
    private String pwqa2Target;
    private String mobileTarget;
    private String aeaTarget;

    public SuppReg(JSONObject json) throws InvalidResponseException, JSONException {
        JSONObject suppRegJson = json.optJSONObject("suppreg");
        if (Utils.isEmptyJsonObject(suppRegJson)) {
            return;
        }

        crumb = JsonHelper.getString(suppRegJson, "crumb");
        scrumb = JsonHelper.getString(suppRegJson, "scrumb");

        // Targets are recorded as fields holding their own name; unknown or empty entries are
        // ignored and a duplicate just sets the same field again.
        JSONArray targets = suppRegJson.optJSONArray("suppregtargets");
        if (!Utils.isEmptyJsonArray(targets)) {
            for (int i = 0; i < targets.length(); i++) {
                String target = targets.optString(i);
                if (!Utils.isEmptyString(target)) {
                    if (target.equals("PWQA2")) {
                        pwqa2Target = "PWQA2";
                    } else if (target.equals("AEA")) {
                        aeaTarget = "AEA";
                    } else if (target.equals("MOBILE")) {
                        mobileTarget = "MOBILE";
                    }
                }
            }
        }

        // suppreguri is read from the top-level response, not from suppreg, and becomes null when
        // it fails validation.
        uri = JsonHelper.getOptionalUri(json, "suppreguri");

        JSONObject cookiesJson = suppRegJson.optJSONObject("cookies");
        if (!Utils.isEmptyJsonObject(cookiesJson)) {
            Iterator<String> keys = cookiesJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Any cookie failing AccountUtils.isCookieValid rejects the whole response before
                // any cookie field is set.
                if (!AccountUtils.isCookieValid(key + cookiesJson.getString(key))) {
                    throw new InvalidResponseException();
                }
            }
            // Once cookies is present, SSL, Y and T are required; cookies keeps the whole object
            // as JSON text.
            cookies = cookiesJson.toString();
            ssl = JsonHelper.getString(cookiesJson, "SSL");
            y = JsonHelper.getString(cookiesJson, "Y");
            t = JsonHelper.getString(cookiesJson, "T");
        }

    }

    public String getUri() {
        return uri;
    }

    public String getScrumb() {
        return scrumb;
    }

    public String getCrumb() {
        return crumb;
    }

    public String getSsl() {
        return ssl;
    }

    public String getY() {
        return y;
    }

    public String getT() {
        return t;
    }

    public String getPwqa2Target() {
        return pwqa2Target;
    }

    public String getMobileTarget() {
        return mobileTarget;
    }

    public String getAeaTarget() {
        return aeaTarget;
    }

}

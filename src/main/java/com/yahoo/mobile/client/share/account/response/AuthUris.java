/*
 * Reads the optional auth_uris object from a response and keeps its sms, password and default URI
 * strings along with the object itself. CookieResponse builds one for result 100. All fields stay
 * null when auth_uris is absent.
 */
package com.yahoo.mobile.client.share.account.response;

import org.json.JSONObject;

public class AuthUris {

    private String smsUri;
    private String passwordUri;
    private String defaultUri;
    private JSONObject authUrisJson;

    public AuthUris(JSONObject json) {
        authUrisJson = json.optJSONObject("auth_uris");
        if (authUrisJson != null) {
            smsUri = JsonHelper.optString(authUrisJson, "sms_uri");
            passwordUri = JsonHelper.optString(authUrisJson, "password_uri");
            defaultUri = JsonHelper.optString(authUrisJson, "default_uri");
        }
    }

    public String getSmsUri() {
        return smsUri;
    }

    public String getPasswordUri() {
        return passwordUri;
    }

    public JSONObject getJson() {
        return authUrisJson;
    }
}

/*
 * Parses a cookie response string into prefixed cookie strings, an expiry value, crumbs and an
 * optional progreg URI, or into AuthUris. The constructor branches on the result field: 0 and 1260
 * take the cookie path, 100 builds AuthUris, and every other value throws
 * InvalidResponseException. Every cookie entry is checked with AccountUtils.isCookieValid before
 * any cookie field is set, and the getters only return what the constructor stored.
 */
package com.yahoo.mobile.client.share.account.response;

import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CookieResponse {
    private int result;
    private String cookieB;
    private String cookieSsl;
    private String cookieY;
    private String cookieT;
    private String cookieF;
    private String cookieFS;
    private String tcookieExp;
    private String cookieString;
    private String progregUri;
    private String scrumb;
    private String crumb;
    private String cookieAo;
    private AuthUris authUris;

    /**
     * Throws IllegalArgumentException on null, JSONException on malformed JSON or missing required
     * keys, and InvalidResponseException when result, B, Y, T or AO is empty.
     */
    public CookieResponse(String response)
            throws InvalidResponseException, JSONException {
        if (response == null) {
            throw new IllegalArgumentException("response can't be null");
        }

        JSONObject json = new JSONObject(response);
        result = JsonHelper.getInt(json, "result");

        if (result == 0 || result == 1260) {
            JSONObject cookiesJson = json.getJSONObject("cookies");
            cookieString = cookiesJson.toString();

            // Each key is joined with its value as key=value, e.g. key B with value abc is checked
            // as B=abc, and a single failing pair rejects the whole response.
            Iterator<String> keys = cookiesJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!AccountUtils.isCookieValid(key + "=" + cookiesJson.getString(key))) {
                    throw new InvalidResponseException();
                }
            }

            cookieString = cookiesJson.toString();

            // B, Y, T and AO are required; they and SSL always get a NAME= prefix, while F and FS
            // are prefixed only when non-empty, so an absent F stays an empty string.
            cookieB = JsonHelper.getString(cookiesJson, "B");
            cookieB = "B=" + cookieB;
            cookieF = JsonHelper.optString(cookiesJson, "F");
            if (!Utils.isEmptyString(cookieF)) {
                cookieF = "F=" + cookieF;
            }
            cookieFS = JsonHelper.optString(cookiesJson, "FS");
            if (!Utils.isEmptyString(cookieFS)) {
                cookieFS = "FS=" + cookieFS;
            }
            cookieY = JsonHelper.getString(cookiesJson, "Y");
            cookieY = "Y=" + cookieY;
            cookieT = JsonHelper.getString(cookiesJson, "T");
            cookieT = "T=" + cookieT;
            cookieSsl = JsonHelper.optString(cookiesJson, "SSL");
            cookieSsl = "SSL=" + cookieSsl;

            cookieAo = JsonHelper.getString(cookiesJson, "AO");
            cookieAo = "AO=" + cookieAo;

            // tcookieexp is multiplied by 1000 and stored as text, e.g. 1500 becomes "1500000"; a
            // missing value throws JSONException.
            tcookieExp = Long.toString(json.getLong("tcookieexp") * 1000);

            // An empty or absent progreg_uri becomes null, so a null check alone covers both
            // cases.
            progregUri = JsonHelper.optString(json, "progreg_uri");
            if (Utils.isEmptyString(progregUri)) {
                progregUri = null;
            }

            crumb = JsonHelper.optString(json, "crumb");
            scrumb = JsonHelper.optString(json, "scrumb");
        } else if (result == 100) {
            // For result 100 no cookie fields are set; only authUris is filled and the cookie
            // getters return null.
            authUris = new AuthUris(json);
        } else {
            throw new InvalidResponseException();
        }
    }

    public int getResult() {
        return result;
    }

    public String getCookieB() {
        return cookieB;
    }

    public String getCookieF() {
        return cookieF;
    }

    public String getCookieFS() {
        return cookieFS;
    }

    public String getCookieT() {
        return cookieT;
    }

    public String getCookieY() {
        return cookieY;
    }

    public String getCookieSsl() {
        return cookieSsl;
    }

    public String getTcookieExp() {
        return tcookieExp;
    }

    public String getCookies() {
        return cookieString;
    }

    public String getProgregUri() {
        return progregUri;
    }

    public String getScrumb() {
        return scrumb;
    }

    public String getCrumb() {
        return crumb;
    }

    public String getCookieAo() {
        return cookieAo;
    }

    public AuthUris getAuthUris() {
        return authUris;
    }
}

/*
 * Parses a login response string and picks what to read from the result code. Code 0 reads login,
 * token, an optional alias and SuppReg; 2000 reads a validated uri; 1240 reads alias, login and
 * Challenges. Any other code is accepted with only resultCode set.
 */
package com.yahoo.mobile.client.share.account.response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse {
    private int resultCode;
    private String login;
    private String token;
    private String uri;
    private SuppReg suppReg;
    private String alias;
    private Challenges challenges;

    public LoginResponse(String response)
            throws InvalidResponseException, JSONException {
        if (response == null) {
            throw new IllegalArgumentException("response can't be null");
        }

        JSONObject json = new JSONObject(response);
        resultCode = JsonHelper.getInt(json, "result");

        if (resultCode == 0) {
            alias = JsonHelper.optString(json, "alias");
            login = JsonHelper.getString(json, "login");
            token = JsonHelper.getString(json, "token");
            suppReg = new SuppReg(json);
        }

        // uri is null when the validator rejects it, so getUri can return null even for result
        // 2000.
        if (resultCode == 2000) {
            uri = JsonHelper.getRequiredUri(json, "uri");
        }

        // Here alias is required, unlike the optional alias read for result 0.
        if (resultCode == 1240) {
            alias = JsonHelper.getString(json, "alias");
            login = JsonHelper.getString(json, "login");
            challenges = new Challenges(json);
        }
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getLogin() {
        return login;
    }

    public String getToken() {
        return token;
    }

    public String getAlias() {
        return alias;
    }

    public String getUri() {
        return uri;
    }

    public SuppReg getSuppReg() {
        return suppReg;
    }
}

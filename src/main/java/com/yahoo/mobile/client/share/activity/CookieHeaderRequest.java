/*
 * Volley string request whose headers carry the account manager's cookie string. Each time Volley
 * asks for headers, getHeaders builds a new map with a single Cookie entry, read from the
 * SsoAccountManager for the activity's application context.
 */
package com.yahoo.mobile.client.share.activity;

import com.android.volley.Response;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountStringRequest;

import java.util.HashMap;
import java.util.Map;

class CookieHeaderRequest extends AccountStringRequest {

    final SignInWebActivity activity;

    CookieHeaderRequest(SignInWebActivity activity, int method, String url,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The map is rebuilt on every call, so a cookie change in the account manager appears in
        // the next header read. Headers from the superclass are not merged in; this map replaces
        // them.
        return buildCookieHeaders();
    }

    /**
     * Set cookie header from the account manager's cookie string.
     */
    public HashMap<String, String> buildCookieHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        SsoAccountManager accountManager = SsoAccountManager.getInstance(activity
                .getApplicationContext());
        String cookieString = accountManager.getCookieString();
        params.put("Cookie", cookieString);
        return params;
    }
}

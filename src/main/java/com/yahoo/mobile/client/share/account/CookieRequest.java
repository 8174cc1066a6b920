/*
 * A Volley string request that sends the manager's current cookie string as its only header,
 * reading it each time Volley asks for headers rather than at construction.
 */
package com.yahoo.mobile.client.share.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

class CookieRequest extends StringRequest {

    final SsoAccountManager manager;
    CookieRequest(SsoAccountManager manager, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.manager = manager;
    }

    @Override
    public Map getHeaders() {
        return cookieHeaders();
    }

    public HashMap<String, String> cookieHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Headers from the parent class are not merged in.
        headers.put("Cookie", manager.getCookieString());
        return headers;
    }

}

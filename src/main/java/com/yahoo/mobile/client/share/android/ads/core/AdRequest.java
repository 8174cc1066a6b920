/*
 * Ad request that hands out a Volley JSON object request and also serves as that request's success
 * and error listener.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import org.json.JSONObject;

public interface AdRequest
    extends com.android.volley.Response.ErrorListener,
    com.android.volley.Response.Listener
{
    com.android.volley.toolbox.JsonObjectRequest getVolleyRequest();
}

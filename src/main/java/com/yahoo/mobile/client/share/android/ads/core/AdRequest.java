package com.yahoo.mobile.client.share.android.ads.core;

import org.json.JSONObject;

public interface AdRequest
    extends com.android.volley.w,
    com.android.volley.x<JSONObject>
{
    /**
     * Returns the request object from the Volley toolbox package.
     */
    com.android.volley.toolbox.x getVolleyRequest();
}

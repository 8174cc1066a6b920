/*
 * One callback type for both Volley outcomes, so a single object can be passed as the listener and
 * as the error listener.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import com.android.volley.Response;

public interface ResponseCallback extends Response.ErrorListener, Response.Listener<Object> {
}

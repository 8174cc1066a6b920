/*
 * Receives the VolleyError of a failed request. ContentRequest forwards failures here unchanged.
 */
package com.yahoo.doubleplay.io.response;

import com.android.volley.VolleyError;

public interface ErrorCallback {
    public void onError(VolleyError error);
}

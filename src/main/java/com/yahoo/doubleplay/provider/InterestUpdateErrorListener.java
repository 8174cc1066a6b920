/*
 * Volley error callback for interest submissions; it only logs the error message under the
 * UserInterestRequest tag and does nothing else.
 */
package com.yahoo.doubleplay.provider;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class InterestUpdateErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(final VolleyError error) {
        Log.e("UserInterestRequest", "Error submitting user interest update: "
                + error.getMessage());
    }
}

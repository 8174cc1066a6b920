/*
 * Default error callback that HrRequestBuilder installs. It reports the VolleyError through
 * CrashManager's silent handler and logs its message. Nothing else is notified, so a caller that
 * needs the failure must set its own error listener.
 */
package com.yahoo.doubleplay.io.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;

class HrErrorListener implements Response.ErrorListener {

    final HrRequestBuilder builder;

    HrErrorListener(HrRequestBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CrashManager.handleSilentExceptionGlobal(error);
        Log.e("HrRequestBuilder", String.format("Unable to get stream data due to: %s", error.getMessage()));
    }
}

/*
 * Volley error handler for sign-in web page requests. If the activity is still active, it checks
 * connectivity on the application context. When offline, it shows the airplane-mode or no-internet
 * dialog. Otherwise it passes the error and the requested URL to the activity's
 * handleRequestError.
 */
package com.yahoo.mobile.client.share.activity;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;

class WebErrorListener implements Response.ErrorListener {

    final SignInWebActivity activity;
    final String url;

    WebErrorListener(SignInWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Activity is finishing or finished.
        if (activity == null || activity.isFinishing()) {
            Log.d("SingInWebActivity", "Error from Volley while activity is finishing, do nothing..");
            return;
        }

        Context context = activity.getApplicationContext();
        // Network not connected.
        if (!AccountUtils.isNetworkConnected(context)) {
            // Airplane mode is checked only after the network is known to be down, so that case
            // gets its own dialog instead of the generic no-internet one.
            if (AccountUtils.isAirplaneModeOn(context)) {
                activity.showAirplaneModeDialog(true);
            } else {
                activity.showNoInternetDialog(true);
            }
        } else {
            // The error itself is examined only when a connection exists; the stored url tells the
            // activity which request failed.
            activity.handleRequestError(error, url);
        }
    }

}

/*
 * Volley success handler that puts the fetched sign-in HTML into the activity's web view.
 * loadResponse does nothing if the activity is gone or finishing. Otherwise it blocks the web view
 * client, loads the markup against baseUrl, and closes the progress dialog if it is showing.
 */
package com.yahoo.mobile.client.share.activity;

import android.util.Log;

import com.android.volley.Response;

class WebResponseListener implements Response.Listener<String> {

    final SignInWebActivity activity;
    final String baseUrl;

    WebResponseListener(SignInWebActivity activity, String baseUrl) {
        this.activity = activity;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onResponse(String response) {
        loadResponse(response);
    }

    public void loadResponse(String response) {
        // Activity is finishing or finished.
        if (activity == null || activity.isFinishing()) {
            Log.d("SingInWebActivity",
                    "Volley response received while activity is finishing, do nothing..");
            return;
        }
        // The client is set to blocked before the markup load starts, so the flag is already in
        // place for callbacks triggered by that load.
        activity.getWebViewClient().setBlocked(true);
        // baseUrl is passed as both the base URL and the history URL, so relative links in the
        // page resolve against it.
        activity.webView.loadDataWithBaseURL(baseUrl, response, "text/html", "UTF-8", baseUrl);
        // The progress dialog may never have been created or may already be closed, hence the null
        // and isShowing checks.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}

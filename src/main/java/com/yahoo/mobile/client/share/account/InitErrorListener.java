/*
 * Handles a failed initialization request by logging the Volley error when the log level allows
 * error output; nothing else happens, and no manager state changes.
 */
package com.yahoo.mobile.client.share.account;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yahoo.mobile.client.share.logging.AppLog;

class InitErrorListener implements Response.ErrorListener {

    final SsoAccountManager manager;
    InitErrorListener(SsoAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(AppLog.level <= Log.ERROR) {
            AppLog.error("AccountManager", "Error on init ", error);
        }
    }
}

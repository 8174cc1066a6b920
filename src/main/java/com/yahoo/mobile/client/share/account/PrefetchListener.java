/*
 * Volley listener for prefetch responses: it casts each response to a String and passes it to
 * onPrefetched, which only writes a debug log.
 */
package com.yahoo.mobile.client.share.account;

import android.util.Log;

import com.android.volley.Response;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Listens for responses to prefetch calls
 * from SsoAccountManager
 *
 */
class PrefetchListener implements Response.Listener {

    final SsoAccountManager accountManager;
    
    PrefetchListener(SsoAccountManager manager) {
        accountManager = manager;
    }
    
    @Override
    public void onResponse(Object response) {
        // A response that is not a String throws ClassCastException.
        String token = (String) response;
        
        onPrefetched(token);
    }

    /**
     * Logs only when AppLog.level is at or below DEBUG; the token itself is not stored.
     */
    public void onPrefetched(String decryptedToken) {
        if (AppLog.level <= Log.DEBUG)
            AppLog.debug("AccountManager", "Prefetch Successful");
    }
}

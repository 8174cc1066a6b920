/*
 * Wraps a caller's ProfileCallback so that each result is passed on once and the manager's stored
 * callback is then cleared, while certain error codes start a follow-up flow on the given activity
 * instead. Codes 100 and 200 are never forwarded to the callback; code 1260 is forwarded and also
 * triggers reverification.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import com.yahoo.mobile.client.share.util.Utils;

class AuthCallback implements ProfileCallback {

    final ProfileCallback callback;
    final AccountSessionApi accountInfo;
    final Activity activity;
    final SsoAccountManager manager;

    AuthCallback(SsoAccountManager manager, ProfileCallback callback, AccountSessionApi accountInfo,
            Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.accountInfo = accountInfo;
        this.activity = activity;
    }

    @Override
    public void onRedirect(String url) {
        // A null callback makes success and redirect silent, and clearCallback is skipped as well.
        if (callback != null) {
            callback.onRedirect(url);
            manager.clearCallback();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        if (errorCode == 100
                || errorCode == 200) {
            // Without a message, launch sign-in for the current user; otherwise launch the upgrade
            if (Utils.isEmptyString(message)) {
                // Sign-in is prefilled with the account's current username.
                String username = accountInfo.getUsername();
                manager.launchSignIn(activity, username, null);
            } else {
                manager.launchUpgrade(message, activity);
            }
        } else if (errorCode == 1260) {
            if (callback != null) {
                callback.onError(errorCode, message);
                manager.clearCallback();
            }
            // Reverify is launched even when no callback is set, unlike the generic branch below.
            manager.launchReverify(message, activity);
        } else if (callback != null) {
            callback.onError(errorCode, message);
            manager.clearCallback();
        }
    }

    @Override
    public void onSuccess(String username) {
        if (callback != null) {
            callback.onSuccess(username);
            manager.clearCallback();
        }
    }
}

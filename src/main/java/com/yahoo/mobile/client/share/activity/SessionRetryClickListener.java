/*
 * OK-button handler for the session-expired dialog: it dismisses the dialog, then either restarts
 * sign-in for the current account or starts a sign-up upgrade, depending on whether the parent
 * runnable carries a message.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.util.Utils;

class SessionRetryClickListener implements View.OnClickListener {

    final Dialog dialog;
    final SessionExpiredRunnable parent;

    SessionRetryClickListener(SessionExpiredRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // An empty message means signing in again; a non-empty message is passed unchanged to
        // startSignUpForUpgrade.
        if(Utils.isEmptyString(parent.message)) {
            String username = parent.activity.yid;
            // With a non-empty yid, the username comes from the stored account session for that
            // yid; with an empty yid, the empty yid itself is passed to startSignInForResult.
            if (!Utils.isEmptyString(parent.activity.yid)) {
                SsoAccountManager accountManager = SsoAccountManager.getInstance(parent.activity);
                AccountSessionApi accountSession = accountManager.getAccount(parent.activity.yid);
                username = accountSession.getUsername();
            }

            parent.activity.startSignInForResult(username);
        } else {
            parent.activity.startSignUpForUpgrade(parent.message);
        }
    }
}

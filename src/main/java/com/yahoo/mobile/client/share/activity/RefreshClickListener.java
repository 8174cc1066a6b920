/*
 * Click handler that closes the sign-out dialog, removes every account, and opens web sign-in with
 * an empty username if the list is then empty.
 */
package com.yahoo.mobile.client.share.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final SSOActivity activity;

    RefreshClickListener(SSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.signOutDialog.dismiss();
        activity.removeAllAccounts();

        if (activity.adapter.getCount() < 1) {
            activity.startSignInWeb("");
        }
    }
}

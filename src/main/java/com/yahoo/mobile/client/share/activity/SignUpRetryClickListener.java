/*
 * Retry button handler on the sign-up activity that dismisses the current dialog, shows the
 * network-authentication dialog, then calls setDecorVisible with 2.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class SignUpRetryClickListener implements View.OnClickListener {

    final SignUpActivity activity;
    final Dialog dialog;

    SignUpRetryClickListener(SignUpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showNetworkAuthDialog();
        activity.setDecorVisible(2);
    }
}

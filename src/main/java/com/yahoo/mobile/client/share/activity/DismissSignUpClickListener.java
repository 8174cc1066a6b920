/*
 * Dialog button handler for the sign-up activity that dismisses the dialog it was built with;
 * unlike SignUpRetryClickListener, it shows no new dialog afterward.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissSignUpClickListener implements View.OnClickListener {

    final SignUpActivity activity;
    final Dialog dialog;

    DismissSignUpClickListener(SignUpActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler whose click dismisses the dialog it was built with and does nothing else
 * to the sign-in web activity.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final SignInWebActivity activity;
    final Dialog dialog;

    DismissClickListener(SignInWebActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

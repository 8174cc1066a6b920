/*
 * Dialog button handler that dismisses the dialog and then finishes the sign-in web activity with
 * a plain finish, setting no result code here.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final SignInWebActivity activity;
    final Dialog dialog;

    FinishClickListener(SignInWebActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * Click handler that only dismisses its dialog; unlike DismissDialogResetListener, it leaves the
 * activity's dialogShown flag as it was.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final BaseSignInActivity host;
    final Dialog dialog;
    DismissDialogListener(BaseSignInActivity host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

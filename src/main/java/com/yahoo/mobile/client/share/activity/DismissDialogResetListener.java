/*
 * Dismisses the dialog and clears dialogShown, so LoginWebViewClient, which shows a network dialog
 * only while that flag is false, can show one again.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogResetListener implements View.OnClickListener {
    final BaseWebViewActivity activity;
    final Dialog dialog;
    DismissDialogResetListener(BaseWebViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        activity.dialogShown = false;
    }
}

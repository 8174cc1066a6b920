/*
 * Click handler that dismisses the dialog before finishing the activity; dialogShown is left as it
 * is.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class FinishDialogListener implements View.OnClickListener {
    final BaseWebViewActivity activity;
    final Dialog dialog;
    FinishDialogListener(BaseWebViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}

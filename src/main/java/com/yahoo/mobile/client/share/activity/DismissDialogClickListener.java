/*
 * Cancel-button handler for the session-expired dialog built by SessionExpiredRunnable; a click
 * only dismisses the dialog and starts neither the sign-in nor the upgrade that the OK button
 * starts.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final Dialog dialog;
    final SessionExpiredRunnable parent;

    DismissDialogClickListener(SessionExpiredRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

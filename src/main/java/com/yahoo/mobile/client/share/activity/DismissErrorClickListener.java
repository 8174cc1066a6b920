/*
 * OK-button handler for the one-button error dialog that ErrorDialogRunnable shows; because that
 * dialog cannot be cancelled, this button is how the user closes it.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissErrorClickListener implements View.OnClickListener {

    final Dialog dialog;
    final ErrorDialogRunnable parent;

    DismissErrorClickListener(ErrorDialogRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

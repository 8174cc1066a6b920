/*
 * Runnable that, when run, builds a one-button dialog on the SSO activity that shows the stored
 * message, with an OK button wired to DismissErrorClickListener. Because it creates and shows a
 * Dialog, it has to run on the UI thread.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;

import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.share.accountmanager.AccountDialogs;

class ErrorDialogRunnable implements Runnable {
    final SSOActivity activity;
    final String message;

    ErrorDialogRunnable(SSOActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Dialog dialog = new Dialog(activity);
        AccountDialogs.showOneButtonDialog(dialog, message,
                activity.getString(Strings.account_ok),
        new DismissErrorClickListener(this, dialog));
        // Back presses and outside touches are both disabled, so the OK button is how the user
        // closes the error.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

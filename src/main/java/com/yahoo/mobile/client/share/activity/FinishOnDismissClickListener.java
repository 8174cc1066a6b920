/*
 * Dialog button handler that always dismisses its dialog; when built with finishOnDismiss true, it
 * also finishes the sign-in web activity with result code 4.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class FinishOnDismissClickListener implements View.OnClickListener {

    /**
     * Set once at construction; false leaves the activity open after the dialog closes.
     */
    final boolean finishOnDismiss;
    final SignInWebActivity activity;
    final Dialog dialog;

    FinishOnDismissClickListener(SignInWebActivity activity, Dialog dialog,
            boolean finishOnDismiss) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Finish with a result if flag is set and user dismisses the dialog.
        if (finishOnDismiss) {
            activity.finishWithResult(4);
        }
    }
}

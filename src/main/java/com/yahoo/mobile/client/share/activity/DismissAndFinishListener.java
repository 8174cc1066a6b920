/*
 * Dialog button handler that always closes the dialog and, when built with finishOnDismiss true,
 * also finishes the sign-in web activity with result code 4.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {

    /**
     * Fixed at construction; it chooses whether a tap ends the activity or only hides the dialog.
     */
    final boolean finishOnDismiss;
    final SignInWebActivity activity;
    final Dialog dialog;

    DismissAndFinishListener(SignInWebActivity activity, Dialog dialog,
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

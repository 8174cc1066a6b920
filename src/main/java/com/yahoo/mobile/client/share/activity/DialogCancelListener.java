/*
 * Cancel listener for an activity dialog: cancelling the dialog stops the login running in the
 * activity's sign-in task.
 */
package com.yahoo.mobile.client.share.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final SSOActivity activity;

    DialogCancelListener(SSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.signInTask.cancelLogin();
    }
}

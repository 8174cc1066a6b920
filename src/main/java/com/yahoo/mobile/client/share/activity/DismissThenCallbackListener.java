/*
 * Confirm-button handler that closes the dialog, marks no dialog as shown, and then runs an
 * ActionCallback such as FinishCallback or ReconnectCallback.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissThenCallbackListener implements View.OnClickListener {
    final BaseWebViewActivity activity;
    final Dialog dialog;
    final ActionCallback callback;
    DismissThenCallbackListener(BaseWebViewActivity activity,
                                Dialog dialog,
                                ActionCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.dialogShown = false;
        // The callback runs last, so work it starts, such as a reconnect that may raise a new
        // dialog, already sees dialogShown as false.
        this.callback.onConfirmed();
    }
}

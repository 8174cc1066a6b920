/*
 * Click handler that closes its dialog, records a cancel for the web view's current URL, then
 * reloads the sign-in page.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmReloadClickListener implements View.OnClickListener {

    final SignInWebActivity activity;
    final Dialog dialog;

    ConfirmReloadClickListener(SignInWebActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The URL is read before reloadPage runs, so the cancel is tied to the page shown when the
        // user confirmed.
        activity.trackCancel(activity.webView.getUrl());
        activity.reloadPage();
    }
}

/*
 * Dialog button handler for a BaseSignInActivity dialog that only dismisses the dialog, unlike
 * OpenSettingsClickListener, which first opens the system settings screen.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.view.View;

class DismissSettingsClickListener implements View.OnClickListener {

    final BaseSignInActivity parent;
    final Dialog dialog;

    DismissSettingsClickListener(BaseSignInActivity parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

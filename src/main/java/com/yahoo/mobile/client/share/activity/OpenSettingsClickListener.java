/*
 * Dialog button handler on a BaseSignInActivity that opens the system settings screen and then
 * closes the dialog, so the user can fix connectivity.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {

    final BaseSignInActivity parent;
    final Dialog dialog;

    OpenSettingsClickListener(BaseSignInActivity parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK launches settings as its own task rather than on the sign-in
        // activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.startActivity(intent);
        // The dialog is dismissed only after the settings launch has been requested.
        dialog.dismiss();
    }
}

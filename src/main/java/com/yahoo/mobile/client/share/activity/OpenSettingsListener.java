/*
 * Sends the user to the system Settings screen from a network dialog. It then dismisses the dialog
 * and clears dialogShown, so a network dialog can appear again when the user returns.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
    final BaseWebViewActivity activity;
    final Dialog dialog;

    OpenSettingsListener(BaseWebViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK starts Settings in its own task instead of on top of the login
        // activity's task.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        this.dialog.dismiss();
        this.activity.dialogShown = false;
    }
}

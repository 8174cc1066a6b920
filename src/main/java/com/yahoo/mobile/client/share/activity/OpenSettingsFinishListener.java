/*
 * Dialog button handler that opens the system settings screen, closes the dialog and, when built
 * with finishOnDismiss true, finishes the sign-in web activity with result code 4. The user
 * therefore lands in settings with the sign-in flow either still waiting or already ended.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenSettingsFinishListener implements View.OnClickListener {

    /**
     * Chosen by the caller at construction; it decides whether the sign-in activity survives the
     * settings launch.
     */
    final boolean finishOnDismiss;

    final SignInWebActivity activity;
    final Dialog dialog;

    OpenSettingsFinishListener(SignInWebActivity activity, Dialog dialog,
            boolean finishOnDismiss) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The settings launch and the dismiss come before any finish, so the activity is still
        // running when it starts the new task.
        dialog.dismiss();
        // Finish with a result if flag is set and user dismisses the dialog.
        if (finishOnDismiss) {
            activity.finishWithResult(4);
        }
    }
}

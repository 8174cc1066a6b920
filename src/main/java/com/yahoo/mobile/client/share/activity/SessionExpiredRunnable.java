/*
 * Runnable that shows the session-expired dialog on the SSO activity. Cancel only dismisses it,
 * while OK goes to SessionRetryClickListener, which reads this runnable's message and activity to
 * choose between signing in again and a sign-up upgrade.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;

import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.share.accountmanager.AccountDialogs;

class SessionExpiredRunnable implements Runnable {

    final SSOActivity activity;
    final String message;

    SessionExpiredRunnable(SSOActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Dialog dialog = new Dialog(activity);
        AccountDialogs.showTwoButtonDialog(dialog, activity
                        .getString(Strings.account_session_expired),
                activity.getString(Strings.cancel),
                new DismissDialogClickListener(this, dialog),
                activity.getString(Strings.account_ok),
                new SessionRetryClickListener(this, dialog));
        // Unlike the error dialog, this one can be closed by a back press or an outside touch,
        // which has the same effect as Cancel.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

/*
 * Runnable that shows the stored message as a long toast on the SSO activity, meant to be posted
 * to the UI thread.
 */
package com.yahoo.mobile.client.share.activity;

import android.util.Log;
import android.view.InflateException;
import android.widget.Toast;

import com.yahoo.mobile.client.share.logging.AppLog;

class ToastRunnable implements Runnable {

    final SSOActivity activity;
    final String message;

    ToastRunnable(SSOActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        try {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        } catch (InflateException e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(activity.TAG, "Error showing toast", e);
            }
        }
    }
}

package com.yahoo.mobile.client.share.activity;

import android.util.Log;

import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.share.accountmanager.WalledGardenCallback;
import com.yahoo.mobile.client.share.accountmanager.WalledGardenStatus;

/**
 * Receives the walled-garden check. Started by SignInWebActivity, the message shows in its dialog;
 * started by LoginWebViewClient for a host-mismatch SSL error, that error's message is shown only
 * from here, and only if the activity is still active.
 */
class WalledGardenResultListener implements WalledGardenCallback {

    final SignInWebActivity activity;
    final LoginWebViewClient client;

    WalledGardenResultListener(SignInWebActivity activity) {
        this.activity = activity;
        this.client = null;
    }

    WalledGardenResultListener(LoginWebViewClient client) {
        this.activity = null;
        this.client = client;
    }

    @Override
    public void onWalledGardenResult(final WalledGardenStatus status) {
        if (client != null) {
            onClientResult(status);
            return;
        }
        // Activity is finishing or finished.
        if (activity == null || activity.isFinishing()) {
            Log.d("SingInWebActivity", "WalledGardenCheck response received while activity is finishing, do nothing..");
            return;
        }

        String message;
        // Only WALLED_GARDEN asks for network login. Every other status shows the no-internet
        // message.
        switch (status) {
        case WALLED_GARDEN:
            message = activity
                    .getString(Strings.account_network_authentication_required);
            break;
        default:
            message = activity
                    .getString(Strings.account_no_internet_connection);
            break;
        }
        activity.showMessageDialog(message);
    }

    private void onClientResult(WalledGardenStatus walledGardenResult) {

        // Do not touch activity if it is null or is finishing.
        if(client.activity == null || client.activity.isFinishing()) {
            Log.d("BaseWebViewActivity",
                    "WalledGardenCheck response received while activity is finishing, do nothing..");
            return;
        }

        // A walled garden gets its own message; any other result is shown as
        // no internet connection.
        String displayMessage;
        switch(walledGardenResult) {
            case WALLED_GARDEN:
                displayMessage = client.activity.getString(Strings.account_network_authentication_required);
                break;
            default:
                displayMessage = client.activity.getString(Strings.account_no_internet_connection);
                break;
        }
        // Both messages go through the same showError path as other SSL errors.
        client.activity.showError(displayMessage);
    }
}

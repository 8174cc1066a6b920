package com.yahoo.mobile.client.share.activity;

import android.util.Log;

import com.yahoo.mobile.client.android.account.res.Strings;
import com.yahoo.mobile.client.share.accountmanager.WalledGardenCallback;
import com.yahoo.mobile.client.share.accountmanager.WalledGardenStatus;

/**
 * Receives the walled-garden check started for a host-mismatch SSL error. That error's message is
 * shown only from here, and only if the activity is still active.
 */
class WalledGardenResultListener implements WalledGardenCallback {
    final LoginWebViewClient client;
    WalledGardenResultListener(LoginWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onWalledGardenResult(WalledGardenStatus walledGardenResult) {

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

package com.yahoo.mobile.client.share.activity;

import android.util.Log;

import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.share.accountmanager.WalledGardenCallback;
import com.yahoo.mobile.client.share.accountmanager.WalledGardenStatus;

class WalledGardenResultListener implements WalledGardenCallback {

    final SignInWebActivity activity;

    WalledGardenResultListener(SignInWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWalledGardenResult(final WalledGardenStatus status) {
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
}

/*
 * Listens for a broadcast whose action equals a value read from AppBase, looks up the account
 * named by the intent's "yid" extra and clears that account's cached data.
 */
package com.yahoo.mobile.client.share.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.app.AppBase;

/**
 * This receiver clears the cached data of an account
 * when the account has been modified.
 */
public class AccountChangedReceiver extends BroadcastReceiver {

    /**
     * Read once when the class is loaded; the action of each incoming intent is compared against
     * this value.
     */
    protected final static String accountModifiedPermission = AppBase.getStringValue("ACCOUNT_MODIFIED_PERMISSION");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (accountModifiedPermission.equals(intent.getAction())) {
            String yid = intent.getStringExtra("yid");

            AccountSessionApi acctsession = SsoAccountManager.getInstance(context.getApplicationContext()).findAccount(
                    yid);

            // A null session means no account matched the yid, and the broadcast is then ignored.
            if (acctsession != null) {
                acctsession.clearCachedData();
            }
        }
    }
}

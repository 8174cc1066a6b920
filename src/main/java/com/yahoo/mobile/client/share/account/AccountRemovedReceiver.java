/*
 * Handles the "com.yahoo.android.account.removed" broadcast sent by other apps. When the removed
 * yid equals the username stored in this app's private preferences, it clears the active account
 * and login state. For any broadcast it accepts, it then prefetches the image URI carried in the
 * intent.
 */
package com.yahoo.mobile.client.share.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * This receiver resets the active account state when another app
 * has removed the account that was signed in.
 */
public class AccountRemovedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.yahoo.android.account.removed".equals(intent.getAction())) {
            String intentAppId = intent.getStringExtra("appid");
            String callerAppId = AppBase.getStringValue("APP_ID_LOGIN");

            // A broadcast with no app id, or one sent under this app's own login id, is ignored.
            if (intentAppId == null || intentAppId.equals(callerAppId)) {
                return;
            }

            String yidDeleted = intent.getStringExtra("yid");
            // The username stored under the package-named preferences is the previously active
            // user, which is compared with the removed yid.
            String previousActiveUser = context.getSharedPreferences(
                    Utils.getAppPackageName(), Context.MODE_PRIVATE)
                    .getString("username", "");
            if (yidDeleted != null && yidDeleted.equals(previousActiveUser)) {
                SsoAccountManager.getInstance(context).setActiveAccount("");
                SsoAccountManager.getInstance(context).clearLoginState();
            }
            String imageUrl = intent.getStringExtra("img_uri");
            // Runs whether or not the removed account was the active one.
            AccountUtils.prefetchImage(context, imageUrl);

        }

    }
}

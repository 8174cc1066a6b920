/*
 * Answers and updates account data carried in an ordered broadcast's result extras. The cookie
 * action handles the F ("fc") or FS ("fsc") cookie held by SsoAccountManager, and the global-salt
 * action handles the "v2_salt" string in the app's private preferences. An empty incoming value is
 * a request, answered by copying the stored value into the result bundle; a non-empty value is
 * stored when it differs from what is held. The bundle is then set back as the result, so later
 * receivers and the sender see it.
 */
package com.yahoo.mobile.client.share.accountmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Receiver for account-related data: the F and FS cookies and the global salt.
 */
public class AccountDataReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Passing true makes Android create an empty bundle when no sender or earlier receiver
        // supplied result extras, so the puts below always have a target.
        Bundle bundle = getResultExtras(true);

        if(intent.getAction().equals("com.yahoo.android.account.cookie")) {

            String name = bundle.getString("cn");

            // A missing cookie name ends processing without calling setResultExtras. Any name
            // other than "fc" or "fsc" falls through both branches, and the bundle is set back
            // unchanged.
            if(Utils.isEmptyString(name)) {
                return;
            }

            String value = bundle.getString("cv");

            // Example: cn "fc" with an empty cv and a stored F cookie "abc" adds "fc"="abc" to the
            // result, while cn "fc" with cv "xyz" stores "xyz" unless that is already the held
            // value.
            if(name.equals("fc")) {
                if(Utils.isEmptyString(value)) {
                    String fcookie = SsoAccountManager.getInstance(context).getFcCookie();
                    if(!Utils.isEmptyString(fcookie)) {
                        bundle.putString("fc", fcookie);
                    }
                }
                else {
                    if(!value.equals(SsoAccountManager.getInstance(context).getFcCookie())) {
                        SsoAccountManager.getInstance(context).setFcCookie(value);
                    }
                }
            }

            if(name.equals("fsc")) {
                if(Utils.isEmptyString(value)) {
                    String fscookie = SsoAccountManager.getInstance(context).getFscCookie();
                    if(!Utils.isEmptyString(fscookie)) {
                        bundle.putString("fsc", fscookie);
                    }
                }
                else {
                    if(!value.equals(SsoAccountManager.getInstance(context).getFscCookie())) {
                        SsoAccountManager.getInstance(context).setFscCookie(value);
                    }
                }
            }

        }
        else if(intent.getAction().equals("com.yahoo.android.account.globalsalt")) {

            String gsalt = bundle.getString("global_salt");

            if(Utils.isEmptyString(gsalt)) {
                SharedPreferences credentialCache = context.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE);
                String v2Salt = credentialCache.getString("v2_salt", "");
                if(!Utils.isEmptyString(v2Salt)) {
                    bundle.putString("global_salt", v2Salt);
                }
            }
            else {
                SharedPreferences credentialCache = context.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE);
                String v2_salt = credentialCache.getString("v2_salt", "");
                if(!v2_salt.equals(gsalt)) {
                    SharedPreferences.Editor editor = context.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).edit();
                    editor.putString("v2_salt", gsalt);
                    // commit writes synchronously, so the new salt is persisted before the result
                    // is handed on.
                    editor.commit();
                }
            }

        }

        setResultExtras(bundle);

    }

}

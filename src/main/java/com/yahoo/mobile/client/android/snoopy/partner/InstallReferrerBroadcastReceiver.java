/*
 * Receives install-referrer broadcasts and stores the "referrer" extra in the same private
 * preferences file that PartnerManager reads when it is created. When the value is non-null, it
 * also sets it as the tracker's "referrer" global parameter.
 */
package com.yahoo.mobile.client.android.snoopy.partner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.yahoo.mobile.client.android.snoopy.Tracker;

/**
 * A {@code BroadcastReceiver} listening to the {@code INSTALL_REFERRER}
 * broadcast intent, and saving the install referrer value to the shared
 * preferences.
 */
public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is written unless the intent carries a "referrer" extra and an application
        // context is available.
        if((intent == null) || (intent.getExtras() == null) || (!intent.getExtras().containsKey("referrer"))
                || (context == null) || (context.getApplicationContext() == null))
            return;

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("com.yahoo.mobile.client.android.snoopy.partner", Context.MODE_PRIVATE);
        if(prefs == null)
            return;

        String newInstallReferrer = intent.getExtras().getString("referrer");
        // apply() writes in the background, and PartnerManager reads the referrer only in its
        // constructor, so an instance built earlier keeps its old value.
        prefs.edit().putString("INSTALL_REFERRER", newInstallReferrer).apply();
        if(newInstallReferrer != null) {
            Tracker.getInstance().setGlobalParam("referrer", newInstallReferrer);
        }
    }
}

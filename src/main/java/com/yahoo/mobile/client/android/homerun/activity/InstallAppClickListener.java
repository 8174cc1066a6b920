/*
 * Handles the interstitial's install-app choice: opens the store page for the mail app, logs the
 * "app" mode, then closes the interstitial without setting a result.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import android.view.View;

import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.AppStoreHelper;

class InstallAppClickListener implements View.OnClickListener {

    final MailInterstitialActivity activity;

    InstallAppClickListener(MailInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppStoreHelper.getInstance().openAppStore(activity, "com.yahoo.mobile.client.android.mail");
        StreamAnalytics.logSelectMailMode("app");
        activity.finish();
    }
}

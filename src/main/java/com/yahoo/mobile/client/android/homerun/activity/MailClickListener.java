/*
 * Handles the interstitial's mobile-web choice: turns off the "ShowMailInterstitial" preference,
 * logs the "web" mode and finishes with RESULT_OK.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class MailClickListener implements View.OnClickListener {

    final MailInterstitialActivity activity;

    MailClickListener(MailInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsStore.getInstance().putBoolean("ShowMailInterstitial", false);
        StreamAnalytics.logSelectMailMode("web");
        Intent data;
        // When the activity is embedded in a parent, the result goes on the parent, because its
        // caller receives the parent's result; both branches send an empty Intent.
        if (activity.getParent() == null) {
            data = new Intent();
            activity.setResult(Activity.RESULT_OK, data);
        } else {
            data = new Intent();
            activity.getParent().setResult(Activity.RESULT_OK, data);
        }
        activity.finish();

    }
}

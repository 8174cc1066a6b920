/*
 * Passed to AppConfigBuilder as the feature config in initDoublePlay. Whenever an activity is
 * reported ready, it launches LoginPromptActivity from that activity.
 */
package com.yahoo.mobile.client.android.homerun.application;

import android.app.Activity;

import com.yahoo.doubleplay.ActivityHandler;
import com.yahoo.doubleplay.activity.LoginPromptActivity;

/** Launches the login prompt from the given activity. */
class LoginPromptListener implements ActivityHandler {

    final HomerunApplication app;

    LoginPromptListener(HomerunApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityReady(Activity activity) {
        LoginPromptActivity.launch(activity);
    }

}

package com.yahoo.doubleplay.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity when the view is clicked.
 */
class FinishOnClickListener implements View.OnClickListener {

    final Activity activity;

    FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Sends a tap on the settings screen's back control to the activity's normal back handling.
 */
package com.yahoo.doubleplay.activity;

import android.view.View;

class DmaSettingBackListener implements View.OnClickListener {

    final DmaSettingActivity activity;

    DmaSettingBackListener(DmaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

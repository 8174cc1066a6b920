/*
 * Forwards each received SMS message string straight to the activity's handleSms, so the activity
 * sees messages as this callback receives them.
 */
package com.yahoo.mobile.client.share.activity;

import com.yahoo.mobile.client.share.messaging.SmsCallback;

class ActivityStringListener implements SmsCallback {
    final BaseWebViewActivity activity;
    ActivityStringListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onMessage(String message) {
        activity.handleSms(message);
    }
}

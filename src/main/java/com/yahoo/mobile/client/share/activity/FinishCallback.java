/*
 * ActionCallback that finishes the activity once the user confirms, for example through
 * DismissThenCallbackListener.
 */
package com.yahoo.mobile.client.share.activity;

class FinishCallback implements ActionCallback {
    final BaseWebViewActivity activity;
    FinishCallback(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        activity.finish();
    }
}

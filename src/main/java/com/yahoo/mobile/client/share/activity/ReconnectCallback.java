/*
 * ActionCallback that asks the activity to reconnect once the user confirms a retry.
 */
package com.yahoo.mobile.client.share.activity;

class ReconnectCallback implements ActionCallback {
    final BaseWebViewActivity activity;
    ReconnectCallback(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        this.activity.reconnect();
    }
}

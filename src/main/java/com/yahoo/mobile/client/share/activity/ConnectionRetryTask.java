package com.yahoo.mobile.client.share.activity;

import com.yahoo.mobile.client.share.util.Utils;

/**
 * Reposts the retry runnable while a URL is pending and retries are left; otherwise reconnects.
 */
class ConnectionRetryTask implements Runnable {
    final BaseWebViewActivity activity;
    ConnectionRetryTask(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reconnects when no URL is pending or no retries remain, including a negative count.
        // Otherwise it uses one retry and reposts the activity's retry runnable after retryDelay.
        if(Utils.isEmptyString(activity.getPendingUrl()) || !(activity.retriesLeft > 0)) {
            activity.reconnect();
        }
        else {
            activity.retriesLeft--;
            activity.handler.postDelayed(activity.retryRunnable, activity.retryDelay);
        }
    }
}

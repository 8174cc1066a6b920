package com.yahoo.mobile.client.share.activity;

/**
 * Wraps the activity's retrySignIn so it can be posted as a Runnable.
 */
class FirstStepRunnable implements Runnable {

    final SSOActivity activity;

    FirstStepRunnable(SSOActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.retrySignIn();
    }
}

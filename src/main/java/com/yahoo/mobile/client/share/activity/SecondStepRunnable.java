package com.yahoo.mobile.client.share.activity;

/**
 * Wraps the activity's switchToWebSignIn so it can be posted as a Runnable.
 */
class SecondStepRunnable implements Runnable {

    final SSOActivity activity;

    SecondStepRunnable(SSOActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.switchToWebSignIn();
    }
}

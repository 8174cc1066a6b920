/*
 * Records when a retry wait began and, with its RetryInterval, how many whole seconds remain.
 * WaitingRetryState creates one per failure and turns the remainder into a timer delay.
 */
package com.yahoo.android.yconfig.internal;

public class RetryBackoff {

    private final RetryInterval retryInterval;

    private int startSeconds;

    public RetryBackoff(RetryInterval retryInterval) {
        this.retryInterval = retryInterval;
        this.startSeconds = currentSeconds();
    }

    private int currentSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public RetryInterval getRetryInterval() {
        return retryInterval;
    }

    public int getRemainingSeconds() {
        return this.startSeconds + this.retryInterval.seconds - currentSeconds();
    }
}

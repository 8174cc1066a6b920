/*
 * Ordered retry waits of 10 s, 30 s, 3 min and 30 min, after which ABANDON ends retrying; next()
 * stays at ABANDON.
 */
package com.yahoo.android.yconfig.internal;

public enum RetryInterval {
    TEN_SEC(10),
    THIRTY_SEC(30),
    THREE_MIN(180),
    THIRTY_MIN(1800),
    ABANDON(0);

    int seconds;

    RetryInterval(int seconds) {
        this.seconds = seconds;
    }

    public RetryInterval next() {
        return ordinal() != values().length - 1 ?
            values()[ordinal() + 1] : this;
    }
}

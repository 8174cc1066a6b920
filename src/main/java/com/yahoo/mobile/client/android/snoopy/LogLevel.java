/*
 * Ordered levels; callers compare getValue results, and a higher value gives more output.
 */
package com.yahoo.mobile.client.android.snoopy;

public enum LogLevel {
    YSNLogLevelNone(0), YSNLogLevelBasic(1), YSNLogLevelVerbose(2);
    private Integer value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}

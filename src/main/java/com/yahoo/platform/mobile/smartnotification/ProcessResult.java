package com.yahoo.platform.mobile.smartnotification;

/**
 * What processing decided: the type and, for TIME, the wall-clock time in ms to show at (0 when
 * the notification is out of date).
 */
class ProcessResult {
    private final ProcessResultType type;
    private final long time;

    ProcessResult(ProcessResultType type, long time) {
        this.type = type;
        this.time = time;
    }

    ProcessResultType getType() {
        return type;
    }

    long getTime() {
        return time;
    }
}

package com.yahoo.platform.mobile.smartnotification;

/**
 * UNKNOWN: the notification could not be processed. TIME: it is shown at a given time.
 */
enum ProcessResultType {
    UNKNOWN,
    TIME
}

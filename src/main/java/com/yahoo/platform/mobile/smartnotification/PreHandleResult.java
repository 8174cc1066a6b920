package com.yahoo.platform.mobile.smartnotification;

/**
 * RESULT_FORWARD sends the notification on to processing; RESULT_DISCARD drops it.
 */
enum PreHandleResult {
    RESULT_FORWARD,
    RESULT_DISCARD
}

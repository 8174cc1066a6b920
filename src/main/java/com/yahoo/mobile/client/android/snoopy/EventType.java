package com.yahoo.mobile.client.android.snoopy;

/**
 * Kinds of tracked events.
 */
public enum EventType {
    STANDARD,
    SCREENVIEW,
    LIFECYCLE,
    TIMED_START,
    TIMED_END
}

/*
 * Holds the minimum delay between ad requests, in milliseconds, with a flag that records whether
 * it was set explicitly. readFromMap takes the value from a parsed settings map as a Long or an
 * Integer. mergeFrom copies it from another policy only when that policy's flag is set, so the
 * 30000 ms default never overrides an existing value.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

/**
 * Manages policies used for ad requests, such as throttling.
 */
public final class RequestPolicy implements Cloneable {
    private static final int MIN_TIME_BETWEEN_REQUESTS = 1 << 0;
    
    protected int flags = 0;
    protected long minTimeBetweenRequests = 30000; // default to 30 seconds

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Sets the minimum time that must elapse between ad requests.
     * 
     * @param millis The threshold period in milliseconds
     */
    public void setMinTimeBetweenRequests(long millis) {
        this.flags |= MIN_TIME_BETWEEN_REQUESTS;
        this.minTimeBetweenRequests = millis;
    }

    /** @exclude */
    public void mergeFrom(RequestPolicy other) {
        if (other != null) {
            if ((other.flags & MIN_TIME_BETWEEN_REQUESTS) != 0) {
                setMinTimeBetweenRequests(other.minTimeBetweenRequests);
            }
        }
    }

    /**
     * A Long value is used as is, and any other value is cast to Integer and widened; for example,
     * Integer 60000 becomes 60000 ms.
     */
    @SuppressWarnings("unchecked")
    protected void readFromMap(Map<String, Object> m1, Context context) {
        if (m1 != null) {
            if (m1.containsKey("minTimeBetweenRequests")) {
                if ((Number) m1.get("minTimeBetweenRequests") instanceof Long) {
                    setMinTimeBetweenRequests((Long) m1.get("minTimeBetweenRequests"));
                } else {
                    setMinTimeBetweenRequests((Integer) m1.get("minTimeBetweenRequests"));
                }
            }
        }
    }
    
    protected RequestPolicy copy() throws CloneNotSupportedException {
        return (RequestPolicy) super.clone();
    }
}

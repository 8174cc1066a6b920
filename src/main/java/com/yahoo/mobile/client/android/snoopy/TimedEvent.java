package com.yahoo.mobile.client.android.snoopy;

import java.util.Map;

/**
 * An event whose duration runs from start to the call to getElapsedTime.
 */
public class TimedEvent extends Event {

    private long startTime;
    private boolean enabled = true;

    public TimedEvent(EventType eventType,
                      String eventName,
                      long evTimed,
                      Map<String, Object> params,
                      boolean userGenerated) {
        // Timed events are created with no extras.
        super(eventType, eventName, evTimed, params, null, userGenerated);
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Measured from start. Before start is called, startTime is 0, so this returns the current
     * epoch time.
     */
    public long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }
}

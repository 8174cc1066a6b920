package com.yahoo.mobile.client.share.android.ads.core.events;

/**
 * A callback interface for dealing with events.
 */
public interface EventListener {
    /**
     * Compared by ListenerComparator, where a higher value ranks above a lower one.
     */
    int getPriority();
    void onEvent(int evType, Object caller, Event e);
}

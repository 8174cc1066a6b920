package com.yahoo.mobile.client.android.snoopy;

/**
 * A destination of tracked events. getDestination is the handler's destination bit, matched against
 * the target mask of each event.
 */
public interface EventHandler {

    void logEvent(Event event);

    void setGlobalParam(String key, String value);

    void setGlobalParam(String key, Integer value);

    void logBatchParam(String key, String value);

    void logBatchInt(String key, Integer value);

    int getDestination();
}

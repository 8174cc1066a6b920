package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.internal.transport.FetchJob;

/**
 * State carried through the fetch state machine.
 */
public class FetchContext {
    public FetchJob fetcher;
    public RetryBackoff retryBackoff;
    public FetchListener listener;
    /**
     * Epoch milliseconds set by StartingState; fetch durations are measured from it.
     */
    public long startTime;
}

/*
 * Calls the fetch job's run() directly, then routes on its error. No error goes to
 * HandlingFetchResultState. An error is logged, reported to the listener and sent to
 * WaitingRetryState for a delayed retry.
 */
package com.yahoo.android.yconfig.internal.fetch;

import android.util.Log;

import com.yahoo.android.yconfig.ConfigError;
import com.yahoo.android.yconfig.internal.FetchContext;
import com.yahoo.android.yconfig.internal.FetchLogger;

import statemachine.core.ControlState;
import statemachine.core.TransitionContext;

/**
 * Step: fetchContext.fetcher.run and get result 
 */
public class FetchingState implements ControlState {

    @Override
    public Object handle(Object args, TransitionContext context) {
        if (args instanceof FetchContext) {
            FetchContext fetchContext = FetchContext.class.cast(args);

            fetchContext.fetcher.run();

            ConfigError err = fetchContext.fetcher.getError();
            if (err == null) {
                context.transition(HandlingFetchResultState.class, fetchContext);
            }
            else {
                Log.w("YCONFIG", "fetch error:" + err.toString());

                // Latency is measured from startTime, set in StartingState, so it includes earlier
                // failed attempts and retry waits.
                FetchLogger.logFetchResult(err.getCode(), System.currentTimeMillis() - fetchContext.startTime, err.toString());

                if (fetchContext.listener != null) {
                    fetchContext.listener.onFailure(err);
                }

                context.transition(WaitingRetryState.class, fetchContext);
            }
        }
        
        return null;
    }

    @Override
    public String toString() {
        return "FETCHING";
    }
    
}

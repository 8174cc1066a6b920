/*
 * Entry step of a fetch run: stamps the start time, clears the retry backoff and any scheduled
 * retry, then decides whether to fetch at all. If not, it goes straight to DONE; otherwise to
 * FETCHING.
 */
package com.yahoo.android.yconfig.internal.fetch;

import android.util.Log;

import com.yahoo.android.yconfig.internal.ConfigPreferences;
import com.yahoo.android.yconfig.internal.ExperimentRegistry;
import com.yahoo.android.yconfig.internal.FetchContext;

import statemachine.core.ControlState;
import statemachine.core.TransitionContext;

/**
 * Step: decide whether a fetch is needed and reset the retry state
 */
public class StartingState implements ControlState {

    @Override
    public Object handle(Object args, TransitionContext context) {
        if (args instanceof FetchContext) {
            FetchContext fetchContext = FetchContext.class.cast(args);
            // All later latency logs for this run measure from here, including those after
            // retries.
            fetchContext.startTime = System.currentTimeMillis();

            // Clearing the backoff makes the first failure of this run wait TEN_SEC again.
            fetchContext.retryBackoff = null;

            // cancel any pending retry
            ConfigPreferences configPreferenes = context.getCollaborators().getCollaborator(ConfigPreferences.class);
            // Done before deciding, so a RetryTask scheduled by an earlier run does not fire into
            // this one.
            configPreferenes.cancelRetry();

            ExperimentRegistry experiments = context.getCollaborators().getCollaborator(ExperimentRegistry.class);
            if (!shouldFetch(configPreferenes, experiments)) {
                context.transition(DoneState.class, fetchContext);
            }
            else {
                context.transition(FetchingState.class, fetchContext);
            }
        }
        
        return null;
    }

    @Override
    public String toString() {
        return "STARTING";
    }

    /**
     * Checks in order: opt-in mode blocks any fetch, and an empty registry always fetches. A
     * stored version below the current version code fetches; otherwise only data older than one
     * hour is refetched. Example: registry non-empty, versions equal, last fetch 90 minutes ago →
     * 5,400,000 ms > 3,600,000 ms → fetch.
     */
    private boolean shouldFetch(ConfigPreferences configPreferences, ExperimentRegistry experiments) {
        // don't fetch while any experiment is overridden (opt-in mode)
        if (experiments.isOptedIn()) {
            if (configPreferences.isDebug()) {
                Log.d("YCONFIG", "Do not fetch because app is in opt-in mode.");
            }
            return false;
        }
        else {
            // must request when there is no experiment data
            if (experiments.size() <= 0) {
                return true;
            }
            else {
                if (configPreferences.isDebug()) {
                    Log.d("YCONFIG", "Compare version: current=" + configPreferences.getVersionCode() +
                    ", recorded=" + configPreferences.getStoredVersion());
                }
                if (configPreferences.getStoredVersion() < configPreferences.getVersionCode()) {
                    return true;
                }
                else {
                    // refetch when the last fetch is older than one hour
                    if ((System.currentTimeMillis() - configPreferences.getLastFetch()) > 3600000L) {
                        return true;
                    }
                    else {
                        if (configPreferences.isDebug()) {
                            Log.d("YCONFIG", "It does not meet any criterias for data fetch.");
                        }
                        return false;
                    }
                }
            }
        }
    }
}

/*
 * Chooses the next retry wait after a failed fetch and schedules a RetryTask for it, or ends the
 * run at DONE once the intervals are exhausted.
 */
package com.yahoo.android.yconfig.internal.fetch;

import com.yahoo.android.yconfig.internal.ConfigPreferences;
import com.yahoo.android.yconfig.internal.FetchContext;
import com.yahoo.android.yconfig.internal.RetryBackoff;
import com.yahoo.android.yconfig.internal.RetryInterval;

import statemachine.core.ControlState;
import statemachine.core.TransitionContext;

/**
 * Step: retry routine
 */
public class WaitingRetryState implements ControlState {

    @Override
    public Object handle(Object args, final TransitionContext context) {
        if (args instanceof FetchContext) {
            final FetchContext fetchContext = FetchContext.class.cast(args);

            // ready for the next retry backoff
            if (fetchContext.retryBackoff == null) {
                // First failure of a run, since StartingState cleared the backoff. Later failures
                // step through 10 s, 30 s, 180 s and 1800 s, and the fifth failure reaches
                // ABANDON.
                fetchContext.retryBackoff = new RetryBackoff(RetryInterval.values()[0]);
            }
            else {
                fetchContext.retryBackoff = new RetryBackoff(fetchContext.retryBackoff.getRetryInterval().next());
            }

            if (fetchContext.retryBackoff.getRetryInterval() == RetryInterval.ABANDON) {
                context.transition(DoneState.class, fetchContext);
            } else {
                RetryTask retryTask = new RetryTask(this, context, args);
                // The backoff was just created, so the delay is about its full interval, e.g.
                // TEN_SEC → 10 × 1000 = 10000 ms.
                context.getCollaborators().getCollaborator(ConfigPreferences.class).scheduleRetry(retryTask, fetchContext.retryBackoff
                        .getRemainingSeconds() * 1000L);
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return "WAITING_NEXT_RETRY";
    }

}

/*
 * Terminal step of the fetch state machine. It is reached from start, from result handling or from
 * abandoned retries, and only notifies the listener that the fetch run has finished, making no
 * further transition.
 */
package com.yahoo.android.yconfig.internal.fetch;

import com.yahoo.android.yconfig.internal.FetchContext;

import statemachine.core.ControlState;
import statemachine.core.TransitionContext;

/**
 * Step: finished current request
 */
public class DoneState implements ControlState {

    @Override
    public Object handle(Object args, TransitionContext context) {
        if (args instanceof FetchContext) {
            FetchContext fetchContext = FetchContext.class.cast(args);
            if (fetchContext.listener != null) {
                fetchContext.listener.onFinished();
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return "DONE";
    }
}

/*
 * Timer task handed to ConfigPreferences.scheduleRetry. When it fires, it sends the saved
 * FetchContext straight back to FetchingState, so its retryBackoff and startTime carry over.
 */
package com.yahoo.android.yconfig.internal.fetch;

import java.util.TimerTask;

import statemachine.core.TransitionContext;

class RetryTask extends TimerTask {

    final WaitingRetryState owner;

    final TransitionContext context;

    final Object fetchContext;

    RetryTask(WaitingRetryState owner, TransitionContext context, Object fetchContext) {
        this.owner = owner;
        this.context = context;
        this.fetchContext = fetchContext;
    }

    @Override
    public void run() {
        this.context.transition(FetchingState.class, this.fetchContext);
    }

}

/*
 * Runs one intent on an executor thread, then queues a single cleanup pass on the service's
 * handler thread.
 */
package com.yahoo.doubleplay.io.service;

import android.content.Intent;

class IntentRunnable implements Runnable {
    final BackgroundIntentService service;
    final Intent intent;

    IntentRunnable(BackgroundIntentService background, Intent intent) {
        service = background;
        this.intent = intent;
    }

    @Override
    public void run() {
        service.handleIntent(intent);
        // Removing before posting collapses cleanups still waiting in the queue into one pass.
        service.handler.removeCallbacks(service.cleanupRunnable);
        service.handler.post(service.cleanupRunnable);
    }
}

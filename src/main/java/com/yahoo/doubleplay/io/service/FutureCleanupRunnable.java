/*
 * Runs on the service's handler thread and drops finished futures from the shared list. Once the
 * list becomes empty, it schedules the stop runnable after the idle timeout.
 */
package com.yahoo.doubleplay.io.service;

import java.util.List;
import java.util.concurrent.Future;

class FutureCleanupRunnable implements Runnable {
    final BackgroundIntentService service;

    FutureCleanupRunnable(BackgroundIntentService background) {
        service = background;
    }

    @Override
    public void run() {
        final List<Future<?>> futures = service.futures;

        for (int i = 0; i < futures.size(); i++) {
            final Future<?> future = futures.get(i);

            if (future.isDone()) {
                futures.remove(i);
                // Removal shifts the next future down into slot i, so stepping back keeps it from
                // being skipped.
                i--;
            }

            // A list that is empty before the loop starts never enters the body, so no stop is
            // posted for that case.
            if (futures.isEmpty()) {
                service.handler.postDelayed(service.stopRunnable, BackgroundIntentService.IDLE_TIMEOUT);
            }
        }
    }
}

/*
 * Runs requests on a static pool of five threads shared by all instances, so at most five run at
 * once.
 */
package com.yahoo.android.cards.fetch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RequestExecutor {
    private static final Executor executor = Executors.newFixedThreadPool(5);

    public void enqueue(CardRequest request) {
        executor.execute(request);
    }
}

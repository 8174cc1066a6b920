/*
 * Supplies the threads of the dispatcher's background pool, naming each with a counter that starts
 * at 1.
 */
package statemachine.impl;

import java.util.concurrent.ThreadFactory;

class BackgroundThreadFactory implements ThreadFactory {
    final Dispatcher dispatcher;
    private int threadCount;

    BackgroundThreadFactory(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        threadCount = 0;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The pre-increment gives the first thread the number 1.
        return new Thread(r, "Stateside-Background-" + (++threadCount));
    }
}

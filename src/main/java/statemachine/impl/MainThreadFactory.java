/*
 * Supplies the single thread of the dispatcher's serial executor, named with index 0 so it sits
 * beside the background threads numbered from 1.
 */
package statemachine.impl;

import java.util.concurrent.ThreadFactory;

class MainThreadFactory implements ThreadFactory {
    final Dispatcher dispatcher;

    MainThreadFactory(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "Stateside-Background-0");
    }
}

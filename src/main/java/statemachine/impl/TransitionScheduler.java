package statemachine.impl;

import statemachine.core.ControlState;

/**
 * Lets a running task forward commands back through the dispatcher.
 */
interface TransitionScheduler {

    /**
     * Schedule to future <code>target</code> given <code>from</code> still applies after transition
     */
    public <T> void schedule(ControlState from, ControlState target, Object command, ResultHandler<T> callback);
}

package statemachine.impl;

import statemachine.core.ControlState;

/**
 * Interface for dispatching commands
 */
public interface CommandDispatcher {

    /**
     * Dispatches request to default state machine.
     */
    public <T> void dispatch(Class<? extends ControlState> target, Object command, ResultCallback<T> callback);

}

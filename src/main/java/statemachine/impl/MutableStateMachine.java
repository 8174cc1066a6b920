package statemachine.impl;

import statemachine.core.ControlState;
import statemachine.core.ControlStateMachine;

/**
 * Adds state mutation. It stays package-private for the dispatcher and its tasks.
 */
interface MutableStateMachine extends ControlStateMachine {

    /**
     * Set the current control state.
     *
     * @param controlState control state to enter
     */
    public void setCurrentState(ControlState controlState);

}

package statemachine.core;

/**
 * Interface for dispatching a command to an enclosed state.
 */
public interface Transitioner {

    /**
     * Transition for given state class and command.
     */
    public void transition(Class<? extends ControlState> stateClass, Object command);
}

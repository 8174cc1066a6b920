package statemachine.core;

/**
 * Base interface for control state machines.
 */
public interface ControlStateMachine {

    /**
     * At framework level the `start` state represents the factory state of the machine
     * after construction but before any transition (deliver command or result).
     * <p/>
     * Once in `start` a command may not be handled.
     */
    public static ControlState START = new StartState();

    /**
     * At framework level the `end` state represents a resource context not usable anymore (disposed).
     * <p/>
     * Command objects may transition into any state including `end` but once in `end` state the
     * resource context is considered dropped and any command received just discarded.
     */
    public static ControlState END = new EndState();

    /**
     * @return current control state object
     */
    public ControlState getCurrentState();

    /**
     * A transition occurs when a control state is different than next, meaning when either you call
     * `setCurrentState(newState)` or equals does not hold. When you call `setCurrentState(newState)`
     * the old state exit method is called and the new state enter is called.
     *
     * @param controlState implement equals in POJO state class in order to avoid useless transitions.
     * @return whether transition should take place or not.
     */
    public boolean isTransitionRequired(ControlState controlState);

    /**
     * Get a control state object by class, created if not already initialized
     */
    public <T extends ControlState> T getControlState(Class<T> state);

}

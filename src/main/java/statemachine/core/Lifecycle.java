package statemachine.core;

/**
 * Lifecycle of a state, the methods are invoked when the state is entered and exited.
 */
public interface Lifecycle {

    /**
     * Called whenever the state is entered.
     */
    public void onEnter();

    /**
     * Called whenever the state is exited.
     */
    public void onExit();

}

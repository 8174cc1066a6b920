package statemachine.impl;

/**
 * Callbacks that are invoked before and after a command is handled.
 */
interface TransitionListener {

    /**
     * Called on start of transition
     */
    public void onTransitionStart(TransitionTask<?> context);

    /**
     * Call on end of transition
     */
    public void onTransitionEnd(TransitionTask<?> context);

}

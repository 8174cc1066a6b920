package statemachine.core;

/**
 * The state machine can perform transitions on an implementor of this interface.
 */
public interface TransitionContext extends Transitioner {

    /**
     * Get the collaborators of the enclosing scope (useful for states to interact with collaborators)
     */
    public ActivityHost getCollaborators();
}

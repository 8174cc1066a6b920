package statemachine.core;

/**
 * Implementors of this interface are control states, most typically used for internal instructions, like enqueing
 * commands.
 */
public interface ControlState {

    /**
     * <p>Handle a command.</p>
     * <p>If the command object is not an instance of the input command of the service consuming the state
     * machine it can be safely rejected by throwing an {@link IllegalArgumentException} exception or
     * just delivered to next state to be handled. Resolution is application specific.</p>
     *
     * @param command the command object
     * @param context the transition context
     */
    public Object handle(Object command, TransitionContext context);
}

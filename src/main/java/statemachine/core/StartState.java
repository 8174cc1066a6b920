package statemachine.core;

/**
 * `START` state (initial) represents the null state of the machine, it rejects any command.
 * See {@link statemachine.core.EndState}
 */
final class StartState implements ControlState {

    @Override
    public Object handle(Object command, TransitionContext context) {
        // Rejects every command. The exception reaches the caller's onError callback when one was
        // given.
        throw new IllegalArgumentException("START cannot receive any command");
    }

    @Override
    public String toString() {
        return "START";
    }

}

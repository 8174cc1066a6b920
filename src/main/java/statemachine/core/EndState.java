package statemachine.core;

/**
 * `END` state (final) represents the terminal dropped state, a transition into `END` is orientative
 * since further commands to current control state container are "silently" discarded. However this
 * represents a reasonable transition target for debug purposes.
 */
final class EndState  implements ControlState {

    @Override
    public Object handle(Object command, TransitionContext context) {
        // The command is dropped. A null result is still posted to the callback, if there is one.
        return null;
    }

    @Override
    public String toString() {
        return "END";
    }

}

package statemachine.core;

/**
 * A transition model object, used as command when a transition is requested without a command
 */
public class Transition {

    private final ControlState fromState;

    public Transition(ControlState fromState) {
        // Only read by toString, to log the source state.
        this.fromState = fromState;
    }

    @Override
    public String toString() {
        return "Transition from " + fromState;
    }
}

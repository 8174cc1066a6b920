/*
 * Keeps the current control state, starting at START, and one lazily created instance per state
 * class. TransitionTask asks isTransitionRequired to compare states and calls setCurrentState to
 * switch them, which runs the exit and enter hooks of states that implement Lifecycle.
 */
package statemachine.impl;

import statemachine.core.ControlState;
import statemachine.core.Lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Basic mutable state container with transition awareness and state repository.
 */
class StateHolder implements MutableStateMachine {

    private ControlState current;
    /**
     * Every dispatch and transition to the same class reuses one instance, along with any fields
     * it keeps.
     */
    private final Map<Class<? extends ControlState>, ControlState> instances;

    StateHolder() {
        this.current = START;
        this.instances = new HashMap<Class<? extends ControlState>, ControlState>();
    }

    @Override
    public ControlState getCurrentState() {
        return current;
    }

    @Override
    public synchronized boolean isTransitionRequired(ControlState controlState) {
        // Returns true when current is null and the argument is not, or when current does not
        // equal the argument; two nulls give false.
        return (current == null && controlState != null) || (current != null && !current.equals(controlState));
    }

    //exit is called on the old state and enter on the new one
    @Override
    public synchronized void setCurrentState(ControlState controlState) {
        // The old state exits before current is replaced, and the new state enters after it is
        // set.
        if (this.current instanceof Lifecycle) {
            ((Lifecycle) this.current).onExit();
        }
        this.current = controlState;
        if (this.current instanceof Lifecycle) {
            ((Lifecycle) this.current).onEnter();
        }
    }

    @Override
    public synchronized <T extends ControlState> T getControlState(Class<T> state) {
        ControlState controlState = instances.get(state);
        if (controlState == null) {
            try {
                // Requires an accessible no-argument constructor; a reflective failure is wrapped
                // in a RuntimeException and nothing is cached.
                controlState = state.newInstance();
                instances.put(state, controlState);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Error when accessing class " + state.getName(), e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Error when instantiating class " + state.getName(), e);
            }
        }
        return (T) controlState;
    }
}

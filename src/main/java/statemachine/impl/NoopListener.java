/*
 * Listener the dispatcher installs; both hooks are empty, so the start and end calls that
 * TransitionTask makes have no effect.
 */
package statemachine.impl;

class NoopListener implements TransitionListener {

    final Dispatcher dispatcher;

    NoopListener(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onTransitionStart(TransitionTask<?> context) {

    }

    @Override
    public void onTransitionEnd(TransitionTask<?> context) {

    }

}

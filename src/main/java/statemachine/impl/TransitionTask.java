/*
 * Runs one command on an executor. It first checks that the machine is still in the expected
 * source state, switches to the target state if needed, then calls the state's handle with itself
 * as the context and posts the result or error to the callback. Through transition and deliver,
 * handle can forward a command to another state; the dispatcher schedules that as a new task, and
 * forwarding this same command marks it delivered so only the later task reports a result.
 */
package statemachine.impl;

import android.util.Log;

import statemachine.core.ActivityHost;
import statemachine.core.ControlState;
import statemachine.core.Transition;
import statemachine.core.TransitionContext;

import java.util.concurrent.Callable;

class TransitionTask<T> implements TransitionContext, Callable<T> {

    private final MutableStateMachine machine;
    private TransitionScheduler scheduler;
    private final TransitionListener listener;
    private final ResultHandler<T> callback;
    private final ActivityHost collaborators;
    private final ControlState from;
    private final ControlState to;
    private final Object command;
    /**
     * Set by deliver when handle forwards this task's own command; call then skips posting a
     * result.
     */
    private boolean delivered;

    TransitionTask(MutableStateMachine machine, TransitionScheduler scheduler, TransitionListener listener,
                   ActivityHost collaborators, ControlState from, ControlState to, Object command,
                   ResultHandler<T> callback) {
        this.machine = machine;
        this.listener = listener;
        this.scheduler = scheduler;
        this.collaborators = collaborators;
        this.from = from;
        this.to = to;
        this.command = command;
        this.callback = callback;
    }

    @Override
    public T call() {
        Object result = null;
        // from is set only for work scheduled through deliver. If another command has moved the
        // machine on, this command is dropped and no callback is made.
        if (from != null && machine.isTransitionRequired(from)) {
            // if source state is specified but does not match current control state
            // do not transition (ignore cancelled command)
            Log.i("stateside", String.format("Machine was already transitioned to control state [%s], " +
                            "cancelling transition from [%s] to [%s] and command [%s]",
                    machine.getCurrentState(), from, to, command));

        } else if (machine.getCurrentState() == null) {
            Log.e("stateside", String.format("Current control state is null, not delivering command [%s]",
                    command));

        } else {
            // States are compared with equals, so an equal target leaves the state in place and
            // its Lifecycle hooks do not run again.
            if (machine.isTransitionRequired(to)) {
                ControlState prev = machine.getCurrentState();
                machine.setCurrentState(to);
                Log.i("stateside", String.format("Machine was transitioned from control state [%s] to [%s]",
                        prev, to));
            }
            listener.onTransitionStart(this);
            try {
                try {
                    result = to.handle(command, this);
                } catch (Exception e) {
                    //missing handler, can catch rogue commands (ClassCastException)
                    if (e instanceof ClassCastException) {
                        Log.e("stateside", "ClassCastException, a possible cause is an unexpected command " +
                                "type, actual command type is " + command.getClass().getName());
                    }
                    if (callback != null) {
                        callback.postError(e);
                    }
                    // Rethrowing makes the executor's future complete exceptionally after the
                    // error has already been posted to the callback.
                    throw e;
                }
                //skip if the command was already handed on by a transition inside handle
                if (callback != null && !delivered) {
                    // This is an unchecked cast; a wrong type surfaces as a ClassCastException
                    // inside the callback, which ResultRunnable logs.
                    callback.postResult((T) result);
                }
            } finally {
                listener.onTransitionEnd(this);
            }
        }
        return (T) result;
    }

    @Override
    public ActivityHost getCollaborators() {
        return collaborators;
    }

    @Override
    public void transition(Class<? extends ControlState> stateClass, Object command) {
        deliver(machine.getControlState(stateClass), command);
    }

    public void deliver(ControlState toState, Object command) {
        // A null command becomes a Transition naming this task's target and gets no callback, so
        // only real commands report results.
        Object c = command != null ? command : new Transition(to);
        ResultHandler<T> r = command != null ? callback : null;
        // Uses the command's equals; forwarding an equal command passes the callback to the new
        // task and silences this one.
        if (c.equals(this.command)) {
            //deliver at maximum once this command
            delivered = true;
        }
        // This task's target becomes the new task's expected source, so the forward is skipped if
        // another command changes the state first.
        scheduler.schedule(to, toState, c, r);
    }
}

/*
 * Turns a queued command into work on an executor. The Background annotation on the command's
 * class picks the executor, and the command is submitted as a TransitionTask that shares the
 * dispatcher's state holder, listener and collaborators. For an Exclusive command class, the
 * future tracked for that class is cancelled first, and the new future then replaces it in the
 * dispatcher's runningByClass map.
 */
package statemachine.impl;

import statemachine.core.Background;
import statemachine.core.ControlState;
import statemachine.core.Exclusive;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

class CommandRunnable implements Runnable {
    final Dispatcher dispatcher;
    final ResultHandler callback;
    final Object command;
    final ControlState source;
    final ControlState target;

    CommandRunnable(Dispatcher dispatcher, Object command, ControlState source,
                    ControlState target, ResultHandler callback) {
        this.dispatcher = dispatcher;
        this.command = command;
        this.source = source;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        Class commandClass = command.getClass();

        Background background = (Background) commandClass.getAnnotation(Background.class);
        Exclusive exclusive = (Exclusive) commandClass.getAnnotation(Exclusive.class);

        // Commands without Background all share the single serial thread, so they run one at a
        // time in submission order.
        ExecutorService executor = background != null ? dispatcher.backgroundPool : dispatcher.serialExecutor;

        Future<Object> result = executor.submit(
                new TransitionTask(dispatcher.stateHolder, dispatcher, dispatcher.listener,
                        dispatcher.collaborators, source, target, command, callback));

        if (exclusive != null) {
            //previous command of same class is cancelled
            Future<?> previous = dispatcher.runningByClass.get(commandClass);
            if (previous != null) {
                // cancel(false) does not interrupt a task that is already running; it only stops
                // one that has not started yet.
                previous.cancel(false);
            }
            //now update running by class map
            dispatcher.runningByClass.put(commandClass, new CancellableFuture(previous, result));
        }
    }
}

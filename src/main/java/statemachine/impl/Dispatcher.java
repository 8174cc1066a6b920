/*
 * Routes every command, whether it comes from outside or is forwarded from inside a running
 * TransitionTask, into enqueue. enqueue checks the arguments and wraps the command in a
 * CommandRunnable, which submits it to either the two-thread background pool or the single serial
 * thread. When the dispatcher is built for the main thread, calls made from other threads are
 * posted to the main looper, so the executor is chosen and runningByClass is updated on the main
 * thread.
 */
package statemachine.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import statemachine.core.ActivityHost;
import statemachine.core.ControlState;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Dispatcher implements TransitionScheduler, CommandDispatcher {

    /**
     * Only commands whose class is annotated Exclusive are recorded here, keyed by that class.
     */
    final Map<Class<?>, CancellableFuture> runningByClass = new HashMap<Class<?>, CancellableFuture>();
    final ExecutorService backgroundPool;
    final ExecutorService serialExecutor;
    final MutableStateMachine stateHolder;
    final ActivityHost collaborators;
    final TransitionListener listener;
    final Handler mainHandler;

    Dispatcher(MutableStateMachine stateHolder, ActivityHost collaborators,
               boolean onMainThread) {
        // Background commands get at most two threads; all other commands share the one serial
        // thread created on the next line.
        backgroundPool = Executors.newFixedThreadPool(2, new BackgroundThreadFactory(this));
        serialExecutor = Executors.newSingleThreadExecutor(new MainThreadFactory(this));
        listener = new NoopListener(this);
        this.stateHolder = stateHolder;
        this.collaborators = collaborators;
        if (onMainThread) {
            mainHandler = new Handler(Looper.getMainLooper());
        } else {
            mainHandler = null;
        }
    }

    @Override
    public <T> void dispatch(Class<? extends ControlState> targetControlState, Object command,
                             ResultCallback<T> callback) {
        // The state holder creates the target state instance on first use and reuses it
        // afterwards.
        dispatchTo(stateHolder.getControlState(targetControlState), command, callback);
    }

    /**
     * Dispatch to target without a source state
     *
     * @param target   target control state
     * @param command  command object
     * @param callback result callback
     */
    public <T> void dispatchTo(ControlState target, Object command, ResultCallback<T> callback) {
        enqueue(null, target, command,
                callback == null ? null : new ResultHandler<T>(callback));
    }

    private <T> void enqueue(ControlState from, ControlState target, Object command, ResultHandler<T> callback) {
        checkArguments(target, command);

        Log.v("stateside", String.format("Scheduling command [%s] on target control state [%s]",
                command, target));

        Runnable runnable = new CommandRunnable(this, command, from, target, callback);
        // A caller off the main thread hands the runnable to the main looper. On the main thread,
        // or when no handler exists, it runs at once.
        if (mainHandler != null && Thread.currentThread() != mainHandler.getLooper().getThread()) {
            mainHandler.post(runnable);
        } else {
            // Locking on the dispatcher keeps two direct runs from updating runningByClass at the
            // same time.
            synchronized (this) {
                runnable.run();
            }
        }
    }

    @Override
    public <T> void schedule(ControlState from, ControlState target, Object command, ResultHandler<T> callback) {
        enqueue(from, target, command, callback);
    }

    /**
     * Fails on the caller's thread, before anything is posted or submitted.
     */
    private void checkArguments(ControlState target, Object command) {
        if (target == null) {
            throw new NullPointerException("Target ControlState object is null!");
        }
        if (command == null) {
            throw new NullPointerException("Command object is null!");
        }
    }
}

/*
 * Ties the result future of a newly submitted Exclusive command to the future of the previous
 * command of the same class, so cancelling or polling this entry covers both. Once the previous
 * future is done or cancelled it is dropped, and from then on only the new result future decides
 * the answers.
 */
package statemachine.impl;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class CancellableFuture implements Future<Object> {
    private final Future<Object> result;
    private Future<?> pending;

    CancellableFuture(Future<?> pending, Future<Object> result) {
        this.pending = pending;
        this.result = result;
        clearIfDone();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        clearIfDone();
        // A missing pending future counts as true. Because of the short-circuit, the result future
        // is left running if cancelling the pending one returns false.
        return (pending != null ? pending.cancel(mayInterruptIfRunning) : true)
                && result.cancel(mayInterruptIfRunning);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        // Waits only on this command's own result, never on the pending predecessor.
        return result.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        return result.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        clearIfDone();
        return (pending != null ? pending.isCancelled() : true) && result.isCancelled();
    }

    @Override
    public boolean isDone() {
        clearIfDone();
        return (pending != null ? pending.isDone() : true) && result.isDone();
    }

    /**
     * Runs before every state check, so a predecessor that has finished stops affecting cancel,
     * isCancelled and isDone.
     */
    private void clearIfDone() {
        //can "unmark" as running a cancelled or done future
        if (pending != null && (pending.isCancelled() || pending.isDone())) {
            pending = null;
        }
    }
}

/*
 * Runnable posted to the main thread that passes an error to the dispatcher's callback, and is
 * skipped when that callback has been garbage collected.
 */
package com.yahoo.android.cards.fetch;

class ErrorDispatchTask implements Runnable {
    final CardsCallbackDispatcher owner;
    final Exception error;

    ErrorDispatchTask(CardsCallbackDispatcher owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.listenerRef != null && owner.listenerRef.get() != null) {
            owner.listenerRef.get().onError(error);
        }
    }
}

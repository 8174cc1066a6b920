package com.yahoo.android.cards.fetch;

/**
 * Delivers the error to the owner's callback when run.
 */
class ErrorNotifier implements Runnable {

    final BackendClientListener owner;
    final Exception error;

    ErrorNotifier(BackendClientListener owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.callback.onError(error);
    }
}

/*
 * Runnable posted through the card container's runWhenReady that reports the card as visible by
 * calling onVisible on the listener's card.
 */
package com.yahoo.android.cards.cards.flight.ui;

class DeferredLayoutTask implements Runnable {
    final FlightCardLayoutListener watcher;

    DeferredLayoutTask(FlightCardLayoutListener watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.card.onVisible();
    }
}

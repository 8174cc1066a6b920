/*
 * Runnable posted to the main thread that delivers a loaded card list to the dispatcher's
 * callback, and is skipped if the weakly held callback has been collected.
 */
package com.yahoo.android.cards.fetch;

import com.yahoo.android.cards.model.CardList;

class ResultDispatchTask implements Runnable {
    final CardsCallbackDispatcher owner;
    final CardList result;

    ResultDispatchTask(CardsCallbackDispatcher owner, CardList result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.listenerRef != null && owner.listenerRef.get() != null) {
            owner.listenerRef.get().onCardsLoaded(result);
        }
    }
}

/*
 * Runnable posted to the main thread that hands one loaded card to the dispatcher's callback, and
 * does nothing if the weak reference has been cleared.
 */
package com.yahoo.android.cards.fetch;

import com.yahoo.android.cards.model.Card;

class CardDispatchTask implements Runnable {
    final CardsCallbackDispatcher owner;
    final Card card;

    CardDispatchTask(CardsCallbackDispatcher owner, Card card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void run() {
        if (owner.listenerRef != null && owner.listenerRef.get() != null) {
            owner.listenerRef.get().onCardLoaded(card);
        }
    }
}

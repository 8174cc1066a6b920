/*
 * CardsCallback used by CardManager.loadCards. It passes a loaded list to the container view
 * registered on the manager, and it ignores single-card updates and errors.
 */
package com.yahoo.android.cards.fetch;

import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.ui.CardsContainerView;

class CardsViewUpdater implements CardsCallback {
    
    final CardManager manager;
    
    CardsViewUpdater(CardManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onCardsLoaded(CardList cardList) {
        CardsContainerView container = manager.getCardsContainerView();
        // The manager holds the container weakly, so it may be gone; the list is then dropped.
        if (container != null) {
            container.setCards(cardList);
        }
    }

    @Override
    public void onCardLoaded(Card newCard) {
    }

    @Override
    public void onError(Exception e) {
    }

    
}

package com.yahoo.android.cards.fetch;

import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;

/**
 * Updates the UI with a full set of cards.
 * 
 */
public interface CardsCallback {
    /**
     * Update the list with cards.
     */
    public void onCardsLoaded(CardList cardList);

    /**
     * Callback for individual card updates.
     * 
     * @param card loaded card instance.
     */
    public void onCardLoaded(Card card);
    
    /**
     * Signals some error occurred before cards could be loaded.
     */
    public void onError(Exception error);
}

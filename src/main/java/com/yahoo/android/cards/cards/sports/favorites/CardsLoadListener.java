/*
 * Receives the result of the card reload that FavoritesLoadCallback starts after the server
 * accepted a favorites edit. On success it saves the manager's favorites, puts the new cards into
 * the container and returns the sports card to its edit state. On error it only restores the edit
 * icon.
 */
package com.yahoo.android.cards.cards.sports.favorites;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.sports.ui.SportsCardView;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardsCallback;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.ui.CardsContainerView;

/**
 * Receives the reloaded cards after the favorites changed and updates the sports card.
 */
class CardsLoadListener implements CardsCallback {

    final FavoritesLoadCallback callback;

    /**
     * Creates a new CardsLoadListener
     *
     * @param callback the parent FavoritesLoadCallback
     */
    CardsLoadListener(FavoritesLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCardsLoaded(CardList cardList) {

        // Favorites reach the preferences only here, after the reload succeeded; onError leaves
        // the stored set as it was.
        callback.manager.saveFavorites();

        CardsContainerView view = CardManager.getInstance().getCardsContainerView();
        // The container or the sports card may be gone by the time the reload finishes, so each
        // lookup is checked before use.
        if (view != null) {
            view.setCards(cardList);
            SportsCardView cardView = (SportsCardView)view.findViewById(CardsViewIds.sports_card);
            if (cardView != null) {
                cardView.showEditIcon();
            }
        }
    }

    @Override
    public void onCardLoaded(Card card) {

        // Not used, as this updates all cards.
    }

    @Override
    public void onError(Exception exception) {

        CardsContainerView view = CardManager.getInstance().getCardsContainerView();
        if (view != null) {
            SportsCardView cardView = (SportsCardView)view.findViewById(CardsViewIds.sports_card);
            if (cardView != null) {
                cardView.showEditIcon();
            }
        }
    }
}

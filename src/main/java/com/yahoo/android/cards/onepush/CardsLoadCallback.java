/*
 * Cards refresh callback used after a flight push. It loads the new card list into the on-screen
 * container and, if the flight card is collapsed, scrolls so that card sits one card margin below
 * the top.
 */
package com.yahoo.android.cards.onepush;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.cards.flight.ui.FlightCardView;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardsCallback;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.ui.CardsContainerView;

class CardsLoadCallback implements CardsCallback {

    final FlightStatusListener owner;

    CardsLoadCallback(FlightStatusListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onCardLoaded(Card card) {
    }

    @Override
    public void onCardsLoaded(CardList cardList) {
        CardsContainerView cardsContainerView = CardManager.getInstance().getCardsContainerView();
        // Nothing happens when CardManager has no container view; single-card loads and errors are
        // ignored.
        if (cardsContainerView != null) {
            cardsContainerView.setCards(cardList);
            FlightCardView view = (FlightCardView)cardsContainerView.findViewById(CardsViewIds.flight_card);
            if (view != null && !view.isExpanded()) {
                int scrollMargin = (int)owner.owner.context.getResources().getDimension(Dimens.cardMargin);
                // For example, a collapsed flight card at y 400 with a 16 px margin scrolls to y
                // 384, which leaves the margin visible above it.
                cardsContainerView.scrollToPosition((int)view.getX(), (int)(view.getY() - scrollMargin));
            }
        }
    }

    @Override
    public void onError(Exception e) {
    }
}

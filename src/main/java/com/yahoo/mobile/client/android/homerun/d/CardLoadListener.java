/*
 * Receives the card that a CardLoader requests. Finance cards fetch their data straight into the
 * loader's finance view. Every other card is posted on the default EventBus as a
 * CategoryResultEvent tagged with the loader's filters.
 */
package com.yahoo.mobile.client.android.homerun.d;

import com.yahoo.android.cards.CardType;
import com.yahoo.android.cards.fetch.CardsCallback;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.android.cards.cards.finance.FinanceCardType;
import com.yahoo.mobile.client.android.homerun.io.event.CategoryResultEvent;
import com.yahoo.mobile.common.views.BigTopFinanceCard;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

class CardLoadListener implements CardsCallback {
    final CardLoader loader;

    CardLoadListener(CardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCardLoaded(Card card) {
        // Assumes loader.card is a BigTopFinanceCard, as createCard builds for "FINANCE"; it
        // requests watch list, market mover and custom quote data.
        if (loader.cardType == CardType.FINANCE) {
            FinanceCard financeCard = (FinanceCard) card;
            Set<FinanceCardType> types = new HashSet<FinanceCardType>();
            types.add(FinanceCardType.USER_WATCH_LIST);
            types.add(FinanceCardType.MARKET_MOVERS);
            types.add(FinanceCardType.CUSTOM_QUOTES);
            financeCard.fetchFinanceData((BigTopFinanceCard) loader.card, loader.context, types);
        } else {
            EventBus.getDefault().post(new CategoryResultEvent(loader.filters, card));
        }
    }

    /**
     * Card lists and errors are ignored.
     */
    @Override
    public void onCardsLoaded(CardList cardList) {

    }

    @Override
    public void onError(Exception ex) {
    }
}

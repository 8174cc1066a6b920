/*
 * Loads the content for one big top card view. Filters that have a CardType are refreshed through
 * CardManager, with a CardLoadListener as callback; other filters go to the category stream
 * loader. Fields are package-visible so the callback can read the context, filters, view and type.
 */
package com.yahoo.mobile.client.android.homerun.d;

import android.content.Context;

import com.yahoo.android.cards.CardType;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardsCallback;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.network.CategoryStreamLoader;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.mobile.common.views.BigTopCard;

/**
 * The class responsible for loading {@link com.yahoo.android.cards.model.Card} for
 * {@link com.yahoo.mobile.common.views.BigTopCard}
 */
public class CardLoader {
    Context context;
    CategoryFilters filters;
    BigTopCard card;
    CardType cardType;

    private final CardsCallback listener = new CardLoadListener(this);

    public CardLoader(Context context, CategoryFilters filters, BigTopCard card) {
        this.context = context;
        this.filters = filters;
        this.card = card;
        // Null for an unsupported filter; load then takes the stream branch and never uses it.
        this.cardType = BigTopCardManager.getInstance().getCardType(filters);
    }

    public void load() {
        if (BigTopCardManager.getInstance().isSupportedFilter(filters)) {
            loadCards();
        } else {
            CategoryStreamLoader loader = (CategoryStreamLoader)ControllerFactory.getController(context);
            loader.loadFeedType(filters, null);
        }
    }

    public void loadCards() {
        // Callable directly, but with an unsupported filter it passes a null card type.
        CardManager.getInstance().refreshCards(context, listener, cardType);
    }
}

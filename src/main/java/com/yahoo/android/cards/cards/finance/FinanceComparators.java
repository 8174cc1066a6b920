/*
 * Holds one shared instance of each ordering, for quotes and for market movers. The receivers use
 * them to sort results by the size of the move.
 */
package com.yahoo.android.cards.cards.finance;

import com.yahoo.mobile.client.android.sdk.finance.model.MarketMover.MarketMoverGroup.MarketMoverItem;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;

import java.util.Comparator;

public final class FinanceComparators {

    static final Comparator<Quote> quoteComparator = new QuoteComparator();
    static final Comparator<MarketMoverItem> moverComparator = new MarketMoverComparator();
}

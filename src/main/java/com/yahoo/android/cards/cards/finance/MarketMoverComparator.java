/*
 * Orders movers by absolute pctChange, largest first, then by symbol. The int cast makes raw gaps
 * under 0.01 compare equal: 2.504 against 2.5 gives 0.
 */
package com.yahoo.android.cards.cards.finance;

import com.yahoo.mobile.client.android.sdk.finance.model.MarketMover.MarketMoverGroup.MarketMoverItem;

import java.util.Comparator;

final class MarketMoverComparator implements Comparator<MarketMoverItem> {
    @Override
    public int compare(MarketMoverItem lhs, MarketMoverItem rhs) {
        int compare;
        compare = (int) (Math.abs(rhs.pctChange.raw * 100) - Math.abs(lhs.pctChange.raw * 100));
        if (compare == 0) {
            compare = lhs.symbol.compareTo(rhs.symbol);
        }
        return compare;
    }
}

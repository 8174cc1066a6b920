/*
 * Orders quotes with a null percent_change first, then by absolute percent change, largest first.
 * It uses the same int truncation as the mover ordering.
 */
package com.yahoo.android.cards.cards.finance;

import com.yahoo.mobile.client.android.sdk.finance.model.Quote;

import java.util.Comparator;

final class QuoteComparator implements Comparator<Quote> {
    @Override
    public int compare(Quote lhs, Quote rhs) {
        int compare;
        if (lhs.percent_change == null && rhs.percent_change == null) {
            compare = 0;
        } else if (lhs.percent_change == null) {
            compare = -1;
        } else if (rhs.percent_change == null) {
            compare = 1;
        } else {
            // For example, rhs 1.2 and lhs 0.5 give 120 − 50 = 70, so rhs sorts first.
            compare = (int) (Math.abs(rhs.percent_change.raw * 100) -
                Math.abs(lhs.percent_change.raw * 100));
        }

        // Ties fall to symbol order with null symbols first. Two null symbols stay equal.
        if (compare == 0) {
            if (lhs.symbol != null || rhs.symbol != null) {
                if (lhs.symbol == null) {
                    compare = -1;
                } else if (rhs.symbol == null) {
                    compare = 1;
                } else {
                    compare = lhs.symbol.compareTo(rhs.symbol);
                }
            }
        }
        return compare;
    }
}

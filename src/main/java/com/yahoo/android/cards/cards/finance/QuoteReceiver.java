/*
 * Fills one part of the card's QuoteGroup with quotes from a fetch, then notifies the delegate.
 * The mode chosen at construction decides whether the batch, primary or secondary part is cleared
 * and appended to. With one receiver per source, the sources don't overwrite each other.
 */
package com.yahoo.android.cards.cards.finance;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;
import com.yahoo.mobile.client.android.sdk.finance.network.WeakWrapperDataReceiver;

import java.util.Collections;
import java.util.List;

public class QuoteReceiver extends WeakWrapperDataReceiver<Quote, FinanceCardDelegate> {

    public static final int BATCH = 0;
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;

    private final FinanceCard card;
    private int mode;

    public QuoteReceiver(FinanceCardDelegate delegate, FinanceCard card, int mode) {
        super(delegate);
        this.card = card;
        this.mode = mode;
    }

    @Override
    protected void safeDidReceiveData(List<Quote> data, boolean isCached) {
        try {
            long timestamp;
            // Sorts the list in place, so quotes are added largest move first.
            Collections.sort(data, FinanceComparators.quoteComparator);

            switch (mode) {
                case BATCH:
                    // The target part is cleared even when data is empty, so an empty reply
                    // empties it.
                    card.getFinanceData().clearBatches();
                    break;
                case PRIMARY:
                    card.getFinanceData().clearPrimary();
                    break;
                case SECONDARY:
                    card.getFinanceData().clearSecondary();
                    break;
            }
            // Starts from the group's current timestamp, so the timestamp can only move forward.
            timestamp = card.getFinanceData().getTimestamp();
            for (Quote q : data) {
                // Quotes missing any of these five fields are skipped entirely.
                if (q.price != null && q.change != null && q.percent_change != null &&
                    q.symbol != null && q.name != null) {
                    // ts is in seconds, and multiplying by 1000 gives milliseconds: 1200 becomes
                    // 1,200,000.
                    long ts = q.ts * 1000L;
                    if (ts > timestamp) {
                        timestamp = ts;
                    }

                    switch (mode) {
                        case BATCH:
                            card.getFinanceData().addQuote(q);
                            break;
                        case PRIMARY:
                            card.getFinanceData().addToPrimary(q);
                            break;
                        case SECONDARY:
                            card.getFinanceData().addToSecondary(q);
                            break;
                    }
                }
            }

            FinanceCardDelegate delegate = getDelegate();
            if (delegate != null) {
                // The timestamp is stored only while a delegate exists and only when it is
                // nonzero.
                if (timestamp != 0L) {
                    card.getFinanceData().setTimestamp(timestamp);
                }

                delegate.onCardUpdated(card);
            }
        } catch (Exception e) {
            Logger.logError("Cards - FinanceDataReceivers",
                "Unable to parse response from quote, ", e);
        }
    }

    @Override
    protected void safeDidFailToReceiveData() {
        // Errors reach the delegate only here. An exception while handling data is just logged.
        FinanceCardDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.onCardError("Failed to receive Quote Detail data from Finance");
        }
    }
}

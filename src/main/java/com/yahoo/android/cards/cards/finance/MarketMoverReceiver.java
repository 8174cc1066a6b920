/*
 * Receives market-mover lists, picks the biggest movers and requests their quotes through a
 * PRIMARY QuoteReceiver that shares the same delegate and card. Fresh results are also saved as a
 * ticker list in the CardManager preferences. The failure path reads that list back, so quotes can
 * still be fetched when mover data can't be.
 */
package com.yahoo.android.cards.cards.finance;

import android.content.SharedPreferences;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.MarketMover;
import com.yahoo.mobile.client.android.sdk.finance.model.MarketMover.MarketMoverGroup.MarketMoverItem;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;
import com.yahoo.mobile.client.android.sdk.finance.network.WeakWrapperDataReceiver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public class MarketMoverReceiver extends
    WeakWrapperDataReceiver<MarketMover, FinanceCardDelegate> {

    private final FinanceCard card;
    private final QuoteReceiver quoteRecvr;

    public MarketMoverReceiver(FinanceCardDelegate d, FinanceCard c) {
        super(d);
        card = c;
        quoteRecvr = new QuoteReceiver(d, card, QuoteReceiver.PRIMARY);
    }

    @Override
    public void safeDidReceiveData(List<MarketMover> data, boolean isCached) {
        // Cached mover data is ignored, so only fresh data updates the saved list. Nothing runs
        // once getDelegate() returns null.
        if (getDelegate() == null || isCached) {
            return;
        }

        try {
            // The TreeSet sorts by moverComparator and drops any item that compares equal to one
            // already present, meaning the same symbol and the same truncated change.
            TreeSet<MarketMoverItem> movers =
                new TreeSet<MarketMoverItem>(FinanceComparators.moverComparator);
            for (MarketMover m : data) {
                addSymbols(movers, m.getPercentageGainers().getSymbols());
                addSymbols(movers, m.getPercentageLosers().getSymbols());
            }

            List<String> symbols = new ArrayList<String>();
            SharedPreferences.Editor editor = CardManager.getInstance().getPrefs().edit();
            String key = "ReceiverMarketMover.TICKER_";
            int counter = 0;
            for (MarketMoverItem mover : movers) {
                symbols.add(mover.symbol);
                editor.putString(key + counter, mover.symbol);
                // Stops after capacity symbols: with a capacity of 4 and ten movers, TICKER_0 to
                // TICKER_3 are written and the count is 4. A capacity of 0 is never matched, so
                // every mover is kept.
                if (++counter == card.getFinanceData().getCapacity()) {
                    break;
                }
            }

            // Older TICKER_n keys beyond the new count stay in place but are ignored, because
            // readers stop at TICKER_COUNT.
            editor.putInt("ReceiverMarketMover.TICKER_COUNT", symbols.size());
            editor.putLong("ReceiverMarketMover.TICKER_TS", System.currentTimeMillis());
            editor.commit();

            FinanceClient.sharedInstance.fetchQuotesForTickers(symbols, quoteRecvr, true);

        } catch (Exception e) {
            Logger.logError("Cards - FinanceDataReceivers",
                "Unable to parse response from market mover, ", e);
        }
    }

    private static void addSymbols(Collection<MarketMoverItem> items,
                                   List<MarketMoverItem> moversList) {
        if (moversList != null) {
            items.addAll(moversList);
        }
    }

    @Override
    public void safeDidFailToReceiveData() {
        Logger.logError("Cards - FinanceDataReceivers",
            "Failed to receive Market Mover data from Finance, using local cache");
        if (getDelegate() != null) {
            List<String> symbols = new ArrayList<String>();
            SharedPreferences prefs = CardManager.getInstance().getPrefs();
            // Rebuilds the last saved list, skipping missing entries. With nothing saved the count
            // is 0 and no quote request is made.
            int count = prefs.getInt("ReceiverMarketMover.TICKER_COUNT", 0);
            String key = "ReceiverMarketMover.TICKER_";
            for (int i = 0; i < count; ++i) {
                String symbol = prefs.getString(key + i, null);
                if (symbol != null) {
                    symbols.add(symbol);
                }
            }
            if (symbols.size() > 0) {
                FinanceClient.sharedInstance.fetchQuotesForTickers(symbols, quoteRecvr, true);
            }
        }
    }
}

package com.yahoo.android.cards.cards.finance;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;
import com.yahoo.mobile.client.android.sdk.finance.network.WeakWrapperDataReceiver;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns watch list symbols into a BATCH quote fetch. Skips it when a network result repeats the
 * last stored symbols.
 */
public class WatchlistReceiver extends WeakWrapperDataReceiver<Watchlist, FinanceCardDelegate> {

    private final QuoteReceiver quoteReceiver;
    private String lastSymbols;

    public WatchlistReceiver(FinanceCardDelegate delegate, FinanceCard card) {
        super(delegate);
        quoteReceiver = new QuoteReceiver(delegate, card, QuoteReceiver.BATCH);
    }

    /**
     * Joins symbols with no separator, only for comparing lists. Returns null for null or empty
     * data.
     */
    private String joinSymbols(List<Watchlist> data) {
        String symbolsNew = null;
        if (data != null && !data.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Watchlist w : data) {
                if (w.symbols != null) {
                    for (String symbol : w.symbols) {
                        sb.append(symbol);
                    }
                }
            }
            symbolsNew = sb.toString();
        }
        return symbolsNew;
    }

    @Override
    public void safeDidReceiveData(List<Watchlist> data, boolean isCached) {
        boolean doFetch;
        String symbolsNew = joinSymbols(data);
        if (Utils.isEmptyString(symbolsNew)) {
            // Empty watch list, publish an empty quote list
            quoteReceiver.safeDidReceiveData(new ArrayList<Quote>(), false);
            doFetch = false;
        } else if (isCached) {
            // From cache, always fetch quotes
            doFetch = true;
            // lastSymbols is stored only from cached data, so a network list matching it triggers
            // no second fetch.
            lastSymbols = symbolsNew;
        } else {
            // From network, check if tickers have changed
            doFetch = (lastSymbols == null || !lastSymbols.equals(symbolsNew));
        }
        if (doFetch) {
            // Fetch quotes for symbols in watch list
            List<String> symbols = new LinkedList<String>();
            for (Watchlist w : data) {
                if (w.symbols != null) {
                    symbols.addAll(w.symbols);
                }
            }
            if (symbols.size() > 0) {
                FinanceClient.sharedInstance.fetchQuotesForTickers(symbols, quoteReceiver, true);
            } else {
                quoteReceiver.safeDidReceiveData(new ArrayList<Quote>(), false);
            }
        }
    }

    @Override
    public void safeDidFailToReceiveData() {
        Logger.logError("Cards - FinanceDataReceivers",
            "Failed to receive Watch List data from Finance");
    }
}

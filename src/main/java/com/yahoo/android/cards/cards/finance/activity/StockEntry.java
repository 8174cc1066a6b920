/*
 * Plain row model for both lists, filled either from a followed quote or from a search suggestion.
 * The no-argument form is used for the header and footer sentinels.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.mobile.client.android.sdk.finance.model.AutocompleteItem;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;

class StockEntry {
	String symbol;
	String name;
	String type;
	String exchange;

	StockEntry() {
		// Empty entry
	}

	StockEntry(final Quote quote) {
		this.symbol = quote.symbol;
		this.name = quote.name;
		// A quote gives no instrument type here, so it is left empty.
		this.type = "";
		this.exchange = quote.exchange;
	}

	StockEntry(final AutocompleteItem item) {
		this.symbol = item.ticker.symbol;
		this.name = item.company.name;
		this.type = item.instrumentType;
		this.exchange = item.exchange != null ? item.exchange.exchangeSymbol : null;
	}
}

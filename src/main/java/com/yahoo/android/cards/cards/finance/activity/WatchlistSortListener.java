/*
 * Receives the reordered following list and sends the new symbol order as a watchlist update. Only
 * setItems does any work; updateItem and addItems are empty.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.android.cards.ui.CardsDataListener;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;

import java.util.ArrayList;
import java.util.Collection;

class WatchlistSortListener implements CardsDataListener {
		final FinanceSettingsActivity activity;

		WatchlistSortListener(final FinanceSettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void updateItem(final int idx, final Object newObject) {
		}

		@Override
		public void setItems(@SuppressWarnings("rawtypes") final ArrayList items) {
			// The raw list is cast unchecked. It must hold only StockEntry objects, or the loop
			// below throws ClassCastException.
			@SuppressWarnings("unchecked")
            final ArrayList<StockEntry> newItems = items;
			// Sized for the stocks alone, since the list also holds the header and footer.
			final Collection<String> symbols = new ArrayList<String>(newItems.size() - 2);
			
			final StringBuilder sb = new StringBuilder("New sort : ");
			
			for (final StockEntry e : newItems) {
				// Sentinels are skipped by identity, so the symbols keep the list's order: header,
				// B, A, footer sends B then A.
				if (e != FinanceSettingsActivity.footerItem && e != FinanceSettingsActivity.headerItem) {
					sb.append(e.symbol);
					sb.append(" ");
					symbols.add(e.symbol);
				}
			}
			
			FinanceClient.sharedInstance.updateWatchlist(symbols, new WatchlistUpdateReceiver(this), true);
			Logger.logWarning("FinanceSettingActivity", sb.toString());
		}

		@Override
		public void addItems(@SuppressWarnings("rawtypes") final ArrayList items) {
		}
	}

/*
 * Callback for the watchlist update sent after a reorder. Both outcomes are only logged, and the
 * screen's lists and maps are left unchanged.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.network.DataReceiver;

import java.util.List;

class WatchlistUpdateReceiver implements DataReceiver<Watchlist> {
		final WatchlistSortListener sortListener;

		WatchlistUpdateReceiver(final WatchlistSortListener sortL) {
			this.sortListener = sortL;
		}

		/**
		 * watchlists must be non-null, because its size is read for the log message.
		 */
		@Override
		public void didReceiveData(final List<Watchlist> watchlists, final boolean hasMore) {
			Logger.logWarning("FinanceSettingActivity", "updateWatchlist " + watchlists.size() + " : " + hasMore);
		}

		@Override
		public void didFailToReceiveData() {
			Logger.logWarning("FinanceSettingActivity", "addToWatchlist fail");
		}
	}

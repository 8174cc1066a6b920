/*
 * Handles the reply to a remove-from-watchlist request started from a suggestion star.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.network.DataReceiver;

import java.util.List;

class DeleteWatchlistReceiver implements
			DataReceiver<Watchlist> {
		final SuggestionStarClickListener parent;

		DeleteWatchlistReceiver(final SuggestionStarClickListener parent) {
			this.parent = parent;
		}

		@Override
		public void didReceiveData(final List<Watchlist> watchlists,
				final boolean hasMore) {
			Logger.logWarning("FinanceSettingActivity",
					"deleteFromWatchlist " + watchlists.size() + " : "
							+ hasMore);
			// busy is cleared only once the last page arrives (hasMore false), while the search
			// view collapses on every successful callback on API 14 and up.
			if (!hasMore) {
                parent.busy = false;
            }
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				parent.holder.activity.searchMenuItem.collapseActionView();
			}
		}

		/**
		 * Restores what SuggestionStarClickListener removed before sending the request: the symbol
		 * goes back into both maps, each with its own new StockEntry, the star shows active again,
		 * and busy is cleared.
		 */
		@Override
		public void didFailToReceiveData() {
			parent.holder.activity.pendingWatchlist.put(
					parent.holder.item.ticker.symbol, new StockEntry(
							parent.holder.item));
			parent.holder.activity.watchlist.put(
					parent.holder.item.ticker.symbol, new StockEntry(
							parent.holder.item));
			parent.holder.starView
					.setImageResource(DrawableResources.icn_star_active);
			parent.busy = false;
		}
	}

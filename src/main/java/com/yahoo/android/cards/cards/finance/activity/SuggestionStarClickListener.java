/*
 * Star click handler for a suggestion row. It adds the symbol to the watchlist if neither map
 * holds it, and otherwise removes it. Both maps and the star are updated before the request
 * completes.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.view.View;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;

class SuggestionStarClickListener implements View.OnClickListener {
		final SuggestionViewHolder holder;
		final FinanceSettingsActivity activity;
		public boolean busy;

		SuggestionStarClickListener(final SuggestionViewHolder holder,
				final FinanceSettingsActivity activity) {
			this.holder = holder;
			this.activity = activity;
		}

		@Override
		public void onClick(final View view) {
            // While busy is set, taps are ignored. AddWatchlistReceiver and
            // DeleteWatchlistReceiver clear it when the last page arrives or the request fails.
            if (busy) {
                return;
            }
            busy = true;
			if (!holder.activity.pendingWatchlist
					.containsKey(holder.item.ticker.symbol)
					&& !holder.activity.watchlist
							.containsKey(holder.item.ticker.symbol)) {
				FinanceClient.sharedInstance.addToWatchlist(
						holder.item.ticker.symbol,
						new AddWatchlistReceiver(this));
				// Each map gets its own StockEntry; on failure AddWatchlistReceiver removes the
				// symbol from both.
				holder.activity.pendingWatchlist.put(holder.item.ticker.symbol,
						new StockEntry(holder.item));
				holder.activity.watchlist.put(holder.item.ticker.symbol,
						new StockEntry(holder.item));
				holder.starView
						.setImageResource(DrawableResources.icn_star_active);
			} else {
				FinanceClient.sharedInstance.deleteFromWatchlist(
						holder.item.ticker.symbol,
						new DeleteWatchlistReceiver(this));
				// Removing from both maps means a symbol followed before the screen opened, which
				// is present only in watchlist, is taken out too.
				holder.activity.pendingWatchlist
						.remove(holder.item.ticker.symbol);
				holder.activity.watchlist.remove(holder.item.ticker.symbol);
				holder.starView
						.setImageResource(DrawableResources.icn_star_inactive);
			}
		}
	}

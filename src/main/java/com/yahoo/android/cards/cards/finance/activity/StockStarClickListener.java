/*
 * Star click handler for a row of the following list; it toggles the stock between followed and
 * not followed.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.view.View;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;

class StockStarClickListener implements View.OnClickListener {
		final StockViewHolder holder;
	    final FinanceSettingsActivity activity;
		public boolean busy;

		StockStarClickListener(final StockViewHolder holder, final FinanceSettingsActivity activity) {
			this.holder = holder;
			this.activity = activity;
		}

		@Override
		public void onClick(final View view) {
            // While busy is set, taps are ignored. The field is public, so the receiver given this
            // listener can reset it.
            if (busy) {
                return;
            }
            busy = true;
			// The map and the star are changed right after the request is sent, without waiting
			// for its result.
			if (holder.activity.watchlist.containsKey(holder.stock.symbol)) {
				FinanceClient.sharedInstance.deleteFromWatchlist(holder.stock.symbol, new RemoveFromWatchlistReceiver(this));
				holder.activity.watchlist.remove(holder.stock.symbol);
				holder.starView.setImageResource(DrawableResources.icn_star_inactive);
			} else {
				FinanceClient.sharedInstance.addToWatchlist(holder.stock.symbol, new AddToWatchlistReceiver(this));
				holder.activity.watchlist.put(holder.stock.symbol, holder.stock);
				holder.starView.setImageResource(DrawableResources.icn_star_active);
			}
		}
	}

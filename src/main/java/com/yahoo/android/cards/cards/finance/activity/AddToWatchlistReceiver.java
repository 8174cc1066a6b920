/*
 * Handles the reply to an add-to-watchlist request for a StockStarClickListener. On data it logs
 * the batch size and clears the listener's busy flag once the last batch arrives. On failure it
 * removes the symbol from the holder activity's watchlist map, which puts the map back in its
 * not-watched state, and shows the inactive star.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.network.DataReceiver;

import java.util.List;

class AddToWatchlistReceiver implements DataReceiver<Watchlist> {

	/**
	 * Listener whose busy flag and holder (stock, star view, owning activity) both callbacks
	 * update.
	 */
	final StockStarClickListener activity;

	AddToWatchlistReceiver(StockStarClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void didReceiveData(List<Watchlist> result, boolean hasNext) {
		Logger.logWarning("FinanceSettingActivity", "addToWatchlist " + result.size() + " : " + hasNext);
		// While hasNext is true more batches are pending, so busy stays set until the last one.
		if (!hasNext) {
			activity.busy = false;
		}
	}

	@Override
	public void didFailToReceiveData() {
		// busy is cleared on failure as well, so the listener is not left waiting after an error.
		activity.holder.activity.watchlist.remove(activity.holder.stock.symbol);
		activity.holder.starView.setImageResource(DrawableResources.icn_star_inactive);
		activity.busy = false;
	}
}

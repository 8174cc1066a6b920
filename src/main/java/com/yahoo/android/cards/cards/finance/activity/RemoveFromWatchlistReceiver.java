/*
 * Handles the reply to a remove-from-watchlist request for a StockStarClickListener. On data it
 * logs the batch size and clears the listener's busy flag once the last batch arrives. On failure
 * it puts the holder's stock back into the activity's watchlist map under its symbol and shows the
 * active star, restoring the watched state.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.network.DataReceiver;

import java.util.List;

class RemoveFromWatchlistReceiver implements DataReceiver<Watchlist> {

	/**
	 * Listener whose busy flag and holder (stock, star view, owning activity) both callbacks
	 * update.
	 */
	final StockStarClickListener activity;

	RemoveFromWatchlistReceiver(StockStarClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void didReceiveData(List<Watchlist> result, boolean hasNext) {
		Logger.logWarning("FinanceSettingActivity", "deleteFromWatchlist " + result.size() + " : " + hasNext);
		// While hasNext is true more batches are pending, so busy stays set until the last batch.
		if (!hasNext) {
			activity.busy = false;
		}
	}

	@Override
	public void didFailToReceiveData() {
		// Re-adding the stock under its symbol returns the map and the icon to the watched state.
		// Clearing busy here means a failure also ends the wait.
		activity.holder.activity.watchlist.put(activity.holder.stock.symbol, activity.holder.stock);
		activity.holder.starView.setImageResource(DrawableResources.icn_star_active);
		activity.busy = false;
	}
}

/*
 * Handles the reply to an add-to-watchlist request started from a star on a search suggestion. On
 * the last page of a successful reply it clears the listener's busy flag, collapses the search
 * action view and inserts the stock into the following list, rebuilding the adapter over the
 * shared items list. On failure it undoes the add that SuggestionStarClickListener already made to
 * both maps and to the star icon before the request was sent.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.network.DataReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class AddWatchlistReceiver implements DataReceiver<Watchlist> {
    final SuggestionStarClickListener parent;

    AddWatchlistReceiver(final SuggestionStarClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void didReceiveData(final List<Watchlist> watchlists, final boolean hasMore) {
        Logger.logWarning("FinanceSettingActivity",
                          "addToWatchlist " + watchlists.size() + " : " + hasMore);
        // Only the final callback, when hasMore is false, touches the UI; earlier pages are just
        // logged, and busy stays set so further taps on the star are ignored.
        if (!hasMore) {
            parent.busy = false;
            // collapseActionView needs API level 14; on older devices the search view is left
            // open.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                parent.holder.activity.searchMenuItem.collapseActionView();
            }
            // Built from the suggestion the row holds, so type and exchange come from the
            // autocomplete item rather than from a quote.
            final StockEntry entry = new StockEntry(parent.holder.item);

            // Index 1 places the new stock right after the header. A screen created without quotes
            // has no items yet, so they start as the header and footer, sorted as in onCreate.
            if (parent.holder.activity.items == null) {
                parent.holder.activity.items = new ArrayList<StockEntry>(Arrays.asList(
                        FinanceSettingsActivity.headerItem, FinanceSettingsActivity.footerItem));
                parent.holder.activity.followingList
                        .setSortListener(new WatchlistSortListener(parent.holder.activity));
            }
            parent.holder.activity.items.add(1, entry);
            // A new adapter is created and set each time instead of notifying the old one, so the
            // list view rebinds every row over the updated items.
            parent.holder.activity.adapter = new StockListAdapter(parent.holder.activity,
                    parent.holder.activity, LayoutIds.finance_stock_setting,
                    parent.holder.activity.items);
            // The list view's item list and the new adapter both refer to the same ArrayList
            // instance as the activity's items field.
            parent.holder.activity.followingList
                    .setItemList(parent.holder.activity.items);
            parent.holder.activity.followingList
                    .setAdapter(parent.holder.activity.adapter);
        }
    }

    /**
     * Rolls back the optimistic add: the symbol leaves both maps and the star returns to inactive.
     * Then busy is cleared so the star can be tapped again.
     */
    @Override
    public void didFailToReceiveData() {
        parent.holder.activity.pendingWatchlist
                .remove(parent.holder.item.ticker.symbol);
        parent.holder.activity.watchlist.remove(parent.holder.item.ticker.symbol);
        parent.holder.starView
                .setImageResource(DrawableResources.icn_star_inactive);
        parent.busy = false;
    }
}

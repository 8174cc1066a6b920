/*
 * Drives search from the SearchView text. Every text change increments the activity's
 * queryVersion, then either clears the results, serves a cached list, or posts a DelayedSearchTask
 * 300 ms later. The task and its callback compare the version they captured against the current
 * one, so only the last uncached query typed within the delay reaches the network.
 */
package com.yahoo.android.cards.cards.sports.activity;

import android.widget.SearchView;

import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.List;

class SearchQueryListener implements SearchView.OnQueryTextListener {
	final SportsSettingsActivity activity;
	final SearchView searchView;
	SearchQueryListener(SportsSettingsActivity activity, SearchView searchView) {
		this.activity = activity;
		this.searchView = searchView;
	}

	@Override
	public boolean onQueryTextChange(final String newQuery) {
		// Incremented before any branch, so even clearing the text invalidates pending searches.
		activity.queryVersion++;
		if (Utils.isEmptyString(newQuery)) {
			activity.showSearchResults(null);
			activity.showSearching(false);
		}
		else if (newQuery.length() < 2) {
			activity.showSearchResults(null);
		}
		else {
			activity.showSearching(true);
			final List<FavoriteTeam> cachedResults = activity.searchCache.get(newQuery);
			if (cachedResults != null) {
				activity.showSearchResults(cachedResults);
			}
			else {
				final int version = activity.queryVersion;
				DelayedSearchTask delayedSearchTask = new DelayedSearchTask(this, version, newQuery);        				
				activity.mainHandler.postDelayed(delayedSearchTask, 300L);
			}
		}
		return true;
	}


	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submitting only clears focus; searching has already happened on each text change.
		Logger.logInfo(SportsSettingsActivity.tag, "onQueryTextSubmit [" + query + "][" +  searchView.isIconified() + "]");
		searchView.clearFocus();
		return true;
	}

}

/*
 * Posted to the UI thread by SearchCallback to display a fresh, header-grouped result list; it is
 * the same list stored in the activity's searchCache.
 */
package com.yahoo.android.cards.cards.sports.activity;

import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;

import java.util.ArrayList;

class ShowResultsTask implements Runnable {

	final SearchCallback callback;
	final ArrayList<FavoriteTeam> results;

	ShowResultsTask(SearchCallback callback, ArrayList<FavoriteTeam> results) {
		this.callback = callback;
		this.results = results;
	}

	@Override
	public void run() {
		callback.task.queryListener.activity.showSearchResults(results);
	}
}

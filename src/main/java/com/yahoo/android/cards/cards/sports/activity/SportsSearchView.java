/*
 * Search action view that switches the activity's list between modes. Expanding shows the emptied
 * search-results adapter and hides the empty view. Collapsing rebuilds the favorites list through
 * showFavorites. Each transition also logs an analytics event tagged with the card position.
 */
package com.yahoo.android.cards.cards.sports.activity;

import android.content.Context;
import android.view.View;
import android.widget.SearchView;

import com.yahoo.android.cards.util.CardAnalytics;

class SportsSearchView extends SearchView {

	final SportsSettingsActivity activity;

	SportsSearchView(SportsSettingsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onActionViewExpanded() {
		super.onActionViewExpanded();
		this.activity.searchResultsAdapter.clear();
		this.activity.getListView().setAdapter(this.activity.searchResultsAdapter);
		this.activity.getListView().setVisibility(View.VISIBLE);
		this.activity.emptyView.setVisibility(View.GONE);
		CardAnalytics.logSportsSearch(this.activity.cardPosition);
	}

	@Override
	public void onActionViewCollapsed() {
		super.onActionViewCollapsed();
		this.activity.showFavorites();
		CardAnalytics.logSportsSearchBack(this.activity.cardPosition);
	}
}

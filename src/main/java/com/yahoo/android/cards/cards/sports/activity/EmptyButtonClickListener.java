/*
 * Opens the search action view when the empty-state button is tapped; searchMenuItem is assigned
 * in SportsSettingsActivity.onCreateOptionsMenu.
 */
package com.yahoo.android.cards.cards.sports.activity;

import android.view.View;

class EmptyButtonClickListener implements View.OnClickListener {

	final SportsSettingsActivity activity;

	EmptyButtonClickListener(final SportsSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchMenuItem.expandActionView();
	}
}

/*
 * Settings screen for choosing favorite teams, opened only when a session exists. One ListView
 * swaps between two adapters: favorites while the search action view is collapsed, and
 * autocomplete results while it is expanded. SearchQueryListener, DelayedSearchTask and
 * SearchCallback share this activity's package-visible queryVersion, searchCache and mainHandler
 * to debounce requests and drop stale responses. showSearching, showSearchResults and
 * showEmptyState toggle between the list and the empty view. Leaving the screen refreshes
 * FavoritesManager before finishing.
 */
package com.yahoo.android.cards.cards.sports.activity;

import android.annotation.TargetApi;
import android.app.ListActivity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.sports.adapter.SportsSettingsAdapter;
import com.yahoo.android.cards.cards.sports.favorites.FavoritesManager;
import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportsSettingsActivity extends ListActivity {

	static final String tag = SportsSettingsActivity.class.getSimpleName();

	SportsSettingsAdapter searchResultsAdapter;
	private SportsSettingsAdapter favoritesAdapter;

	/**
	 * Main-looper handler, so debounced search tasks run on the UI thread.
	 */
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Maps exact query text to its grouped results. SearchCallback fills it and entries are never
	 * removed here, so repeating a query skips the network.
	 */
	final Map<String, List<FavoriteTeam>> searchCache = new HashMap<String, List<FavoriteTeam>>();
	/**
	 * Bumped on every text change; a search task or response whose captured value no longer
	 * matches is ignored.
	 */
	int queryVersion = 0;

	MenuItem searchMenuItem;

	View emptyView;
	private TextView emptyButton;
	private TextView emptyTextView;

	/**
	 * Read from the card_position intent extra, default 0, and passed to each analytics call.
	 */
	int cardPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final SsoAccountManager accountManager = SsoAccountManager.getInstance(this);
		// Without a session id the activity finishes at once, and none of the views or adapters
		// below are created.
		if (accountManager.getSessionId() == null) {
			SportsSettingsActivity.this.finish();
		} else {			
			if (getIntent() != null) {
				cardPosition = getIntent().getIntExtra("card_position", 0);
			}
			setContentView(LayoutIds.sports_settings_activity);
			setTitle(CardResourceIds.card_sports_settings_activity_label);
			setupActionBar();

			emptyView = findViewById(CardsViewIds.sports_settings_empty);
			emptyTextView = (TextView) emptyView.findViewById(CardsViewIds.sports_settings_empty_text);
			emptyButton = (TextView) emptyView.findViewById(CardsViewIds.sports_settings_empty_button);
			emptyView.findViewById(CardsViewIds.sports_settings_empty_button).setOnClickListener(new EmptyButtonClickListener(this));

			searchResultsAdapter = new SportsSettingsAdapter(this, LayoutIds.sports_settings_list_item, new ArrayList<FavoriteTeam>(), true);
			favoritesAdapter = new SportsSettingsAdapter(this, LayoutIds.sports_settings_list_item, new ArrayList<FavoriteTeam>(), false);
			showFavorites();
		}
	}

	final void showFavorites() {
		// Both adapters are cleared, so leaving search discards its results.
		searchResultsAdapter.clear();
		favoritesAdapter.clear();
		final List<FavoriteTeam> favoriteTeams = FavoritesManager.getInstance().getFavorites();
		if (!favoriteTeams.isEmpty()) {
			Collections.sort(favoriteTeams, FavoritesManager.getInstance().getComparator());
			favoritesAdapter.add(SportsSettingsAdapter.FAVORITES_HEADER);
			favoritesAdapter.addAll(favoriteTeams);
			getListView().setAdapter(favoritesAdapter);
		}
		// An empty favorites list shows the no-favorites message together with the add button.
		showEmptyState(favoritesAdapter.isEmpty(), CardResourceIds.card_sports_settings_no_favorites, true);
	}

	/**
	 * null means no results, from a short query or a failed search. In that case the search
	 * adapter is attached and left cleared, and showEmptyState then hides the list and shows the
	 * no-results text without the add button.
	 */
	void showSearchResults(List<FavoriteTeam> favoriteTeams) {
		searchResultsAdapter.clear();
		if (favoriteTeams != null) {
			searchResultsAdapter.addAll(favoriteTeams);
		}
		else {
			getListView().setAdapter(searchResultsAdapter);
			getListView().setVisibility(View.VISIBLE);
		}
		showEmptyState(searchResultsAdapter.isEmpty(), CardResourceIds.card_sports_settings_no_results, false);
	}


	/**
	 * Shows the empty view as a progress message while a search is pending; false restores the
	 * list.
	 */
	void showSearching(boolean isSearching) {
		if (isSearching) {				
			getListView().setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyButton.setVisibility(View.GONE);
		}
		else {
			getListView().setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

		}
		emptyTextView.setText(CardResourceIds.card_sports_settings_searching);
	}

	private void showEmptyState(boolean isEmpty, int emptyMessage, boolean showAddButton) {
		if (isEmpty) {				
			getListView().setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else {
			getListView().setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

		}
		if (showAddButton) {				
			emptyButton.setVisibility(View.VISIBLE);
		}
		else {
			emptyButton.setVisibility(View.GONE);
		}
		emptyTextView.setText(emptyMessage);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// The action bar exists only from API 11 and getActionBar can return null, hence both
		// checks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB  && getActionBar() != null) {
			getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorResources.cards_settings_actionbar)));
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setDisplayShowHomeEnabled(false);
		}
	}    

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			onBackPressed();
		}
		return true;
	}
	@Override
	public void onBackPressed() {
		// Favorites are reloaded before the count is logged, so analytics records the refreshed
		// size. finish closes the screen in place of the default back handling.
		FavoritesManager.getInstance().refresh(getApplicationContext());
		CardAnalytics.logSportsSettingsBack(cardPosition, FavoritesManager.getInstance().getFavorites().size());
		finish();
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		SearchView sportsSearchView = new SportsSearchView(this, this);
		sportsSearchView.setQueryHint(getString(CardResourceIds.card_sports_settings_action_search));
		searchMenuItem = menu.add(0, 0, 1, getString(CardResourceIds.card_sports_settings_action_search)).setIcon(DrawableResources.ic_action_add).setActionView(sportsSearchView);
		// COLLAPSE_ACTION_VIEW makes a tap expand the item into SportsSearchView, which fires its
		// expand and collapse hooks.
		searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		sportsSearchView.setOnQueryTextListener(new SearchQueryListener(this, sportsSearchView));
		return true;
	}

}

/*
 * Turns search text changes into suggestion list updates. Cached results for the exact text are
 * shown at once; otherwise a DelayedSearchTask is posted to run 300 ms later.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.widget.SearchView;

import com.yahoo.mobile.client.android.sdk.finance.model.AutocompleteItem;

import java.util.List;

class SearchQueryListener implements SearchView.OnQueryTextListener {
        final FinanceSettingsActivity activity;

		SearchQueryListener(final FinanceSettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onQueryTextChange(final String symbol) {
			// Incremented before anything else, even for empty text, so any task still waiting on
			// the handler will skip its fetch.
			activity.searchGeneration++;
			if (symbol != null && symbol.length() > 0) {
				final List<AutocompleteItem> cachedAutocompleteItems = activity.autocompleteCache.get(symbol);
				if (cachedAutocompleteItems != null) {
					final SuggestionAdapter adapter = new SuggestionAdapter(activity, cachedAutocompleteItems);
					activity.autocompleteList.setAdapter(adapter);
				} else {
					final DelayedSearchTask task = new DelayedSearchTask(this, activity.searchGeneration, symbol);
					// Slight delay (300ms)
					activity.handler.postDelayed(task, 300);
				}
			} else {
				activity.autocompleteList.setAdapter(null);
			}
			// Returning false from both callbacks leaves the SearchView's default behaviour in
			// place.
			return false;
		}

		@Override
		public boolean onQueryTextSubmit(final String query) {
			return false;
		}
	}

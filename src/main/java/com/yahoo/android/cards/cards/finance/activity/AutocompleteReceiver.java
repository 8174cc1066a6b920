/*
 * Receives autocomplete results for one delayed search and shows them in the suggestion list. A
 * success stores the items in the activity's cache under the query text, so SearchQueryListener
 * serves a later identical query without a network call, then installs a fresh SuggestionAdapter.
 * A failure empties the list by clearing its adapter.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.model.AutocompleteItem;
import com.yahoo.mobile.client.android.sdk.finance.network.DataReceiver;

import java.util.List;

class AutocompleteReceiver implements
			DataReceiver<AutocompleteItem> {
		final DelayedSearchTask fetchTask;

		AutocompleteReceiver(final DelayedSearchTask task) {
			this.fetchTask = task;
		}

		@Override
		public void didReceiveData(final List<AutocompleteItem> items,
				final boolean hasMore) {
			Logger.logWarning("FinanceSettingActivity",
					"fetchAutocompleteDetailsForTicker didReceiveData");
			// Keyed by the exact query text; the activity empties this cache on pause and on low
			// memory.
			fetchTask.listener.activity.autocompleteCache.put(fetchTask.query,
					items);
			final SuggestionAdapter adapter = new SuggestionAdapter(fetchTask.listener.activity, items);
			fetchTask.listener.activity.autocompleteList.setAdapter(adapter);
		}

		@Override
		public void didFailToReceiveData() {
			Logger.logError("FinanceSettingActivity",
					"fetchAutocompleteDetailsForTicker didFailToReceiveData");
			fetchTask.listener.activity.autocompleteList.setAdapter(null);
		}
	}

/*
 * Runnable that SearchQueryListener posts on the main-thread handler to run a debounced
 * autocomplete lookup.
 */
package com.yahoo.android.cards.cards.finance.activity;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;

class DelayedSearchTask implements Runnable {
		final SearchQueryListener listener;
		final int generation;
		final String query;

		DelayedSearchTask(final SearchQueryListener listener,
				final int generation, final String query) {
			this.listener = listener;
			this.generation = generation;
			this.query = query;
		}

		@Override
		public void run() {
			// Each keystroke increments searchGeneration, so a task fetches only if no newer text
			// arrived during its 300 ms delay. For example, typing A then AP posts tasks with
			// generations 1 and 2, and only task 2 fetches.
			if (generation == listener.activity.searchGeneration) {
				Logger.logWarning("FinanceSettingActivity",
						"fetchAutocompleteDetailsForTicker...");
				FinanceClient.sharedInstance.fetchAutocompleteDetailsForTicker(
						query, new AutocompleteReceiver(this));
			}
		}
	}

/*
 * Runs one debounced autocomplete search. SearchQueryListener posts it with the query version
 * current at posting time. run enqueues an AutoCompleteRequest, answered through SearchCallback,
 * only if no newer keystroke has bumped the activity's version since then.
 */
package com.yahoo.android.cards.cards.sports.activity;

import com.yahoo.android.cards.cards.sports.favorites.AutoCompleteRequest;
import com.yahoo.android.cards.fetch.CardManager;

class DelayedSearchTask implements Runnable {

	final SearchQueryListener queryListener;
	/**
	 * Snapshot of activity.queryVersion taken when posted; SearchCallback compares it again when
	 * the response arrives.
	 */
	final int version;
	final String query;


	DelayedSearchTask(final SearchQueryListener queryListener, final int version, final String query) {
		this.queryListener = queryListener;
		this.version = version;
		this.query = query;
	}

	@Override
	public void run() {
		// Only do a call if the query hasn't changed
		if (version == queryListener.activity.queryVersion) {

			AutoCompleteRequest request = new AutoCompleteRequest(this.queryListener.activity, query, new SearchCallback(this));
			CardManager.getInstance().getRequestQueue().enqueue(request);

		}
	}
}

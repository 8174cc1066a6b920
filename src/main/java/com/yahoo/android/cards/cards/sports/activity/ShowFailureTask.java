/*
 * Posted to the UI thread after a still-current search fails; null clears the results and shows
 * the no-results message.
 */
package com.yahoo.android.cards.cards.sports.activity;

class ShowFailureTask implements Runnable {

	final SearchCallback callback;
	ShowFailureTask(SearchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.task.queryListener.activity.showSearchResults(null);
	}

}

package com.yahoo.mobile.client.share.search.ui.activity;

import android.view.View;

/**
 * Refreshes the search when the view is clicked.
 */
class SearchClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchClickListener(SearchActivity currentActivity){
        activity = currentActivity;
    }

    @Override
    public void onClick(View v) {
        // Reruns the current search, the same action SearchRefreshAdapter takes on refresh.
        activity.refreshSearch();
    }
}

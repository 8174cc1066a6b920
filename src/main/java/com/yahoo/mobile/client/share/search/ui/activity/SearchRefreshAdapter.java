/*
 * Lets a SearchRefreshListener caller re-run the search activity's current search through
 * refreshSearch.
 */
package com.yahoo.mobile.client.share.search.ui.activity;

import com.yahoo.mobile.client.share.search.ui.SearchRefreshListener;

class SearchRefreshAdapter implements SearchRefreshListener {
    final SearchActivity activity;

    SearchRefreshAdapter(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshSearch();
    }
}

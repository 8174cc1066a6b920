package com.yahoo.mobile.client.share.search.ui.activity;

import android.content.Context;

import com.yahoo.mobile.client.share.search.ui.ActivityHost;
import com.yahoo.mobile.client.share.search.ui.container.ContentPage;

/**
 * A content page that updates the search header when its host changes
 * while a query is present.
 */
class SearchContainerListener extends ContentPage {

    final SearchActivity activity;

    SearchContainerListener(SearchActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onHostChanged(ActivityHost activityHost, boolean isTransitionComplete) {
        super.onHostChanged(activityHost, isTransitionComplete);
        // The header is updated only while a transition is still in progress and a query exists;
        // completed transitions and missing queries leave it unchanged.
        if(!isTransitionComplete && (activity.searchController != null && activity.searchController.getQuery() != null)){
            activity.searchHeader.update();
        }
    }
}

/*
 * Opens the search activity when the search card is tapped and records an analytics event for
 * showing search.
 */
package com.yahoo.android.cards.cards.search.ui;

import android.content.Intent;
import android.view.View;

import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.search.ui.activity.SearchActivity;

/**
 * Click listener for initiating search.
 */
class SearchClickListener implements View.OnClickListener {
    final SearchCardView searchCardView;
    
    SearchClickListener(SearchCardView searchCardView) {
        this.searchCardView = searchCardView;
    }
    
    @Override
    public void onClick(View v) {
        // The intent is built from the card view's context, the same context that then starts the
        // activity.
        Intent searchActivity = new Intent(searchCardView.getContext(), SearchActivity.class);
        searchCardView.getContext().startActivity(searchActivity);
        // The event is always logged with the value 0.
        CardAnalytics.logSearchShow(0);
    }
}

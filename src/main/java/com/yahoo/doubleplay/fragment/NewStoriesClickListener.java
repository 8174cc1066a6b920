/*
 * Click listener for the new-stories view that logs a story-click event with the current number of
 * new stories, then scrolls the given list to the top.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;
import android.widget.ListView;

import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Listener for the new stories view click.
 */
class NewStoriesClickListener implements View.OnClickListener {

    final DoublePlayFragment fragment;
    final ListView listView;

    NewStoriesClickListener(DoublePlayFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // The count is read before scrolling, so the log records the number shown when the view
        // was clicked.
        StreamAnalytics.logStoryClickCtrl(
                102,
                fragment.newStoriesView.getNumberOfNewStories());

        fragment.scrollToTop(listView);
    }
}

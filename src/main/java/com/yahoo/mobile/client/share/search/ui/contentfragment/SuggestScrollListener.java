/*
 * Watches a list's scroll state and tells the fragment's listener when the user starts dragging it
 * by touch.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.widget.AbsListView;

class SuggestScrollListener implements AbsListView.OnScrollListener {
    final SearchSuggestContentFragment fragment;

    SuggestScrollListener(SearchSuggestContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the touch-drag state triggers the callback. Fling and idle states are ignored, and
        // onScroll does nothing.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            if (fragment.listener != null) {
                fragment.listener.onUserScroll();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}

/*
 * Handles a pull-to-refresh gesture: it always logs the pull, then either ends the gesture at once
 * or starts a feed refresh.
 */
package com.yahoo.doubleplay.fragment;

import android.widget.ListView;

import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.views.pulltorefresh.OnRefreshListener;
import com.yahoo.mobile.common.views.pulltorefresh.PullToRefreshBase;

/**
 * On refresh listener.
 */
class PullToRefreshListener implements OnRefreshListener<ListView> {
    final DoublePlayFragment fragment;
    PullToRefreshListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        StreamAnalytics.logPullToRefresh(fragment.getActivity());
        // When the filters' string form is "SAVED", no refresh is made, and the spinner is stopped
        // directly.
        if ("SAVED".equals(fragment.feedManager.getCategoryFilters().toString())) {
            fragment.onRefreshIdle();
            fragment.stopRefreshing();
        } else {
            if (fragment.streamStateListener != null) {
                fragment.streamStateListener.onPullToRefresh();
            }

            // The stream state listener is told first, when one is set. stopRefreshing is not
            // called on this path; only onRefreshIdle runs, after feedManager.refresh returns.
            fragment.feedManager.refresh();

            fragment.onRefreshIdle();
        }
    }
}

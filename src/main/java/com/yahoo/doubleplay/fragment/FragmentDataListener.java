/*
 * Reacts to account cookie changes by clearing the list, showing loading, ending any refresh,
 * closing the share dialog and forcing a fresh feed load, then posting a scroll to the top of the
 * list. onCookiesSaved and onCookieUpdated do the same steps in a slightly different order, and
 * each posts its own runnable; errors are ignored.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.account.AccountListener;

/**
 * Data callback listener.
 */
class FragmentDataListener implements AccountListener {

    final DoublePlayFragment fragment;

    FragmentDataListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCookiesSaved() {
        if (fragment.newsAdapter != null) {
            // Passing null empties the adapter, so old rows are not shown while the new feed
            // loads.
            fragment.newsAdapter.changeCursor(null);

            fragment.setLoadingVisible(true);
        }

        fragment.onRefreshComplete();
        fragment.onRefreshIdle();

        fragment.dismissShareDialog();
        fragment.loadFeed(true, true);

        if (fragment.newStoriesView != null) {
            fragment.newStoriesView.hide();
        }

        // Posted to the list's message queue, so the scroll runs after the current UI work.
        fragment.listView.post(new ReloadPageRunnable(this));
    }

    @Override
    public void onCookieUpdated(String cookie) {
        if (fragment.newsAdapter != null) {
            fragment.newsAdapter.changeCursor(null);
            fragment.setLoadingVisible(true);
        }

        if (fragment.newStoriesView != null) {
            fragment.newStoriesView.hide();
        }

        fragment.onRefreshComplete();
        fragment.onRefreshIdle();

        fragment.dismissShareDialog();
        fragment.loadFeed(true, true);

        // Same scroll to position 0 as the saved case, through a different runnable.
        fragment.listView.post(new ReloadOnFailureRunnable(this));
    }

    @Override
    public void onError(int errorCode, String errorData) {
    }
}

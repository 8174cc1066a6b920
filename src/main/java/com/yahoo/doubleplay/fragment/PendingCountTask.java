/*
 * Counts the stored items for the current filters' cache key in the background and, when there are
 * none, asks the fragment to load with a delay.
 */
package com.yahoo.doubleplay.fragment;

import android.os.AsyncTask;

/**
 * Pending count task.
 */
class PendingCountTask extends AsyncTask<Void, Void, Integer> {
    final DoublePlayFragment fragment;
    final boolean refresh;
    PendingCountTask(DoublePlayFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
    @Override
    protected Integer doInBackground(Void ... params) {
        return fragment.getProvider().countItems(fragment.feedManager.getCategoryFilters().getCacheKey());
    }
    @Override
    protected void onPostExecute(Integer result) {
        onPendingCount(result);
    }
    protected void onPendingCount(Integer count) {
        // Any positive count does nothing. Zero or a negative count calls loadWithDelay with the
        // stored refresh flag and with shouldRefreshOnLoad as read at that moment.
        if (count <= 0) {
            fragment.loadWithDelay(
                    refresh,
                    fragment.shouldRefreshOnLoad());
        }
    }
}

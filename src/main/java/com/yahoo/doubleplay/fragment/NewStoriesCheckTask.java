/*
 * Counts inflated feed items in the background, then on the main thread chooses between refreshing
 * the stream and showing pending stories.
 */
package com.yahoo.doubleplay.fragment;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * Load new stories count.
 */
class NewStoriesCheckTask extends AsyncTask<Void, Void, Integer> {
    final DoublePlayFragment fragment;
    final boolean refresh;

    NewStoriesCheckTask(DoublePlayFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
    @Override
    protected Integer doInBackground(Void ... params) {
        return fragment.feedManager.countInflatedItems();
    }

    @Override
    protected void onPostExecute(Integer result) {
        onNewStoriesCount(result);
    }

    protected void onNewStoriesCount(Integer result) {
        // With items present, a refresh happens only if more than 180000 ms (three minutes) have
        // passed since lastRefreshTime. For example, 200000 ms later it refreshes with the stored
        // flag, while 60000 ms later it applies pending stories instead.
        if (result > 0) {
            if (SystemClock.elapsedRealtime() - fragment.lastRefreshTime > 180000) {
                fragment.setLoadingVisible(true);
                fragment.refreshStream(refresh);
            } else {
                fragment.applyPendingStories(false);
            }
        } else {
            // With no inflated items, it always shows loading and refreshes with true, ignoring
            // the stored flag.
            fragment.setLoadingVisible(true);
            fragment.refreshStream(true);
        }
    }
}

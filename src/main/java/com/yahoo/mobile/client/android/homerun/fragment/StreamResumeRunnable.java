/*
 * Does the fragment's resume loading after onResume posts it: categories BigTopCardManager
 * supports load cards through the CardLoader, SAVED reloads through onRefreshIdle and shows the
 * loading indicator, and others force the content loader. The feed loads here only when
 * DoublePlay's secondary feature is off.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;

class StreamResumeRunnable implements Runnable {
    final StreamContentFragment fragment;

    StreamResumeRunnable(StreamContentFragment streamContentFragment) {
        fragment = streamContentFragment;
    }

    @Override
    public void run() {
        if (BigTopCardManager.isSupportedFilter(fragment.feedManager.getCategoryFilters())) {
            fragment.streamController.loadCards();
        } else if("SAVED".equals(fragment.feedManager.getCategoryFilters().toString())) {
            fragment.onRefreshIdle();
            fragment.setLoadingVisible(true);
        } else {
            fragment.forceContentLoad();
        }

        if (!DoublePlay.getInstance().isSecondaryFeatureEnabled()) {
            fragment.loadFeed(false, false);
        }
    }
}

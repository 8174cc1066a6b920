/*
 * Runnable that shows any counted new stories and, unless breaking news is flagged, logs a
 * feedback notification and fades in the feedback view.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Shows pending new stories and, when allowed, the feedback prompt.
 */
class RefreshCheckRunnable implements Runnable {
    final DoublePlayFragment fragment;

    RefreshCheckRunnable(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.newStoriesView != null && fragment.newStoriesView.getNumberOfNewStories() > 0) {
            // addNewStories(0) is called only when the view already counts more than zero stories.
            fragment.newStoriesView.addNewStories(0);
        }

        if (!fragment.hasBreakingNews) {
            // The notification is logged even when feedbackView is null and nothing fades in.
            StreamAnalytics.logFeedbackNotification();
            if (fragment.feedbackView != null) {
                fragment.feedbackView.fadeIn();
            }
        }
    }
}

/*
 * Handles a tap on the breaking-news refresh button by logging the refresh and finding the
 * breaking-news fragment. When that fragment is present in the layout, it starts a looping
 * animation on the refresh button and asks the fragment to load fresh news. The fragment and the
 * animation are written back into the activity's fields, so later activity code sees the latest
 * ones.
 */
package com.yahoo.doubleplay.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.fragment.BreakingNewsFragment;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class BreakingNewsRefreshListener implements View.OnClickListener {

    final BreakingNewsActivity activity;

    BreakingNewsRefreshListener(final BreakingNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        StreamAnalytics.logBreakingRefresh(activity.uuid);

        // The lookup result is stored even when it is null, which replaces any earlier fragment
        // reference on the activity.
        activity.fragment = (BreakingNewsFragment)
                activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_breaking_news);

        if(null != activity.fragment && activity.fragment.isInLayout()) {
            activity.animation = AnimationUtils.loadAnimation(view.getContext(), AnimResources.breaking_news_refresh_animation);
            activity.animation.setAnimationListener(activity.animationListener);
            // INFINITE gives the animation no end of its own, and nothing in this listener stops
            // it.
            activity.animation.setRepeatCount(Animation.INFINITE);
            activity.refreshButton.startAnimation(activity.animation);
            activity.fragment.loadBreakingNews();
        }
    }
}

/*
 * Wraps another scroll listener for a full article view and forwards every callback to it. On
 * scroll changes it also logs a one-time scroll analytics event and moves the header image and
 * badge down by half the scroll offset, which gives a parallax effect. The article view's
 * isInitialized flag is the shared state that limits that log to one call.
 */
package com.yahoo.doubleplay.view.content;

import android.widget.RelativeLayout;

import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.views.ObservableScrollListener;
import com.yahoo.mobile.common.views.ObservableScrollView;

class ArticleScrollListener implements ObservableScrollListener {
    final FullArticleView view;
    final ObservableScrollListener listener;

    ArticleScrollListener(FullArticleView view, ObservableScrollListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onScrollRangeChanged(int deltaX, int deltaY, int scrollX,
                                         int scrollY, int scrollRangeX, int scrollRangeY,
                                         int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        listener.onScrollRangeChanged(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        // Reports false whatever the wrapped listener returned.
        return false;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y,
                                 int oldX, int oldY) {
        // The flag is read and set on the article view itself, so the analytics call runs only
        // while it is still false.
        if (!this.view.isInitialized) {
            this.view.isInitialized = true;
            StreamAnalytics.logArticleContentScroll(this.view.imageUrl, this.view.categoryFilters.toString(), !this.view.isSaved);
        }
        listener.onScrollChanged(view, x, y, oldX, oldY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.view.headerImage.getLayoutParams();
        // Half the scroll offset: at y = 300 the top margin becomes 150, so the image moves at
        // half the content's speed.
        params.topMargin = y / 2;
        this.view.headerImage.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) this.view.badgeText.getLayoutParams();
        params.topMargin = y / 2;
        this.view.badgeText.setLayoutParams(params);
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        listener.onScrollStateChanged(scrollState);
    }
}

/*
 * Logs a tap on a breaking-news sticky entry, then opens it either as an article or as
 * minute-by-minute breaking news, depending on the filter type, using the sticky view's context.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

import com.yahoo.doubleplay.fragment.ShareActionListener;
import com.yahoo.doubleplay.model.content.LiveUpdateType;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class BreakingNewsClickListener implements View.OnClickListener {
    final BreakingNewsStickyView stickyView;
    final Integer index;
    final String contentId;
    final String filterType;
    final ShareActionListener fragment;

    BreakingNewsClickListener(
            BreakingNewsStickyView stickyView,
            Integer index,
            String contentId,
            String filterType,
            ShareActionListener fragment) {
        this.stickyView = stickyView;
        this.index = index;
        this.contentId = contentId;
        this.filterType = filterType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StreamAnalytics.logBreakingNotificationClick(index, contentId);
        // String.matches treats filterType as the regular expression and the type's value as the
        // input. A filter type that matches neither value opens nothing, although the tap has
        // already been logged.
        if (LiveUpdateType.JUST_IN.getValue().matches(filterType)) {
            fragment.onOpenArticle(stickyView.context, contentId);
        } else if (LiveUpdateType.MINUTE_BY_MINUTE.getValue().matches(filterType)) {
            fragment.onOpenBreakingNews(stickyView.context, contentId);
        }
    }
}

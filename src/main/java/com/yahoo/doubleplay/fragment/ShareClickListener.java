/*
 * Logs a comments click and then starts CommentsActivity with the fragment's content id, link,
 * title, share id and position. Unlike the other content click handlers, it has no hint-overlay
 * check.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.doubleplay.activity.CommentsActivity;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class ShareClickListener implements View.OnClickListener {

    final ContentFragment fragment;
    final ContentDisplayMode displayMode;

    ShareClickListener(ContentFragment contentFragment, ContentDisplayMode displayMode) {
        fragment = contentFragment;
        this.displayMode = displayMode;
    }

    @Override
    public void onClick(View view) {

        // The display mode is fixed at construction. Summary logs a summary comments click, and
        // every other mode logs a content comments click.
        if (displayMode == ContentDisplayMode.Summary) {
            StreamAnalytics.logSummaryCommentsClick(fragment.getContentId(), fragment.getContentPosition());
        } else {
            StreamAnalytics.logContentCommentsClick(fragment.getContentId(), fragment.getContentPosition());
        }

        CommentsActivity.start(
                fragment.getActivity(),
                fragment.getContentId(),
                fragment.getContentLink(),
                fragment.getContentTitle(),
                fragment.getShareId(),
                fragment.getContentPosition());
    }
}

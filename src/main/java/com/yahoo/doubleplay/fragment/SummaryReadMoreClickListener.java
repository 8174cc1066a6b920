/*
 * Handles read more on a content summary. It opens the content at full screen size, then logs a
 * read-more navigation and a summary click with the ReadMore call to action. If the hint overlay
 * is visible, the tap only toggles it.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.mobile.common.tracking.CallToAction;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class SummaryReadMoreClickListener implements View.OnClickListener {

    final ContentFragment fragment;
    final String contentId;

    SummaryReadMoreClickListener(ContentFragment contentFragment, String str) {
        fragment = contentFragment;
        contentId = str;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isHintShowing()) {
            fragment.hintOverlayListener.toggle();
        } else {
            int width;
            int height;
            // The screen size is read from getActivity() without the null check that
            // CommentsOpenListener uses, so the fragment must be attached when this runs.
            width = ScreenMetrics.getScreenWidth(fragment.getActivity());
            height = ScreenMetrics.getScreenHeight(fragment.getActivity());

            // Unlike NoneActionClickListener, this handler opens the content before the analytics
            // calls.
            fragment.onContentClicked(contentId, width, height, false);

            StreamAnalytics.logReadMoreNav(fragment.getContentId(), fragment.position);

            StreamAnalytics.logArticleSummaryClick(
                    fragment.getContentId(),
                    CallToAction.ReadMore,
                    fragment.content.getCategory(), true);
        }
    }
}

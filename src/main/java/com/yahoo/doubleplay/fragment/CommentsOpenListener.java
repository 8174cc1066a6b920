/*
 * Opens the content from its comments entry. First it logs a navigation click and a summary click
 * with no call to action. If the hint overlay is visible, the tap only toggles it, and nothing is
 * logged or opened.
 */
package com.yahoo.doubleplay.fragment;

import android.content.Context;
import android.view.View;

import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.mobile.common.tracking.CallToAction;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class CommentsOpenListener implements View.OnClickListener {

    final ContentFragment fragment;
    final String contentId;

    CommentsOpenListener(ContentFragment contentFragment, String str) {
        fragment = contentFragment;
        contentId = str;
    }

    @Override
    public void onClick(View view) {

        if (fragment.isHintShowing()) {
            fragment.hintOverlayListener.toggle();
        } else {
            StreamAnalytics.logClickNav(fragment.getContentId(), fragment.position);
            StreamAnalytics.logArticleSummaryClick(fragment.getContentId(), CallToAction.None, fragment.content.getCategory(), false);
            int width;
            int height;

            // The screen size comes from the application context while the fragment has an
            // activity. With no activity, onContentClicked receives 0 by 0.
            if (null != fragment.getActivity()) {
                Context context = fragment.getActivity().getApplicationContext();

                width = ScreenMetrics.getScreenWidth(context);
                height = ScreenMetrics.getScreenHeight(context);

            } else {
                width = 0;
                height = 0;
            }

            fragment.onContentClicked(contentId, width, height, false);
        }
    }
}

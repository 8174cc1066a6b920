/*
 * Handles content taps that carry no call to action. Unlike ArticleClickListener, it logs the
 * full-article and summary clicks before opening the content, and it passes true as the last
 * logging argument.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.mobile.common.tracking.CallToAction;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class NoneActionClickListener implements View.OnClickListener {

    final ContentFragment fragment;
    final String contentId;

    NoneActionClickListener(ContentFragment mcontentFragment, String str) {
        fragment = mcontentFragment;
        contentId = str;
    }

    @Override
    public void onClick(View view) {

        // A visible hint overlay takes the tap: it is toggled, and nothing is logged or opened.
        if (fragment.isHintShowing()) {
            fragment.hintOverlayListener.toggle();
        } else {
            StreamAnalytics.logFullArticleClick(fragment.getContentId(), fragment.position, fragment.content.getLink());

            StreamAnalytics.logArticleSummaryClick(fragment.getContentId(), CallToAction.None, fragment.content.getCategory(), true);

            // The content opens at a 0 by 0 size, the same as in ArticleClickListener.
            fragment.onContentClicked(contentId, 0, 0, false);
        }
    }
}

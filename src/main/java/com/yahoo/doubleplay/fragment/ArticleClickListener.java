/*
 * Handles a tap on the article. If the hint overlay is showing, the tap only toggles that overlay.
 * Otherwise it opens the content and logs a full-article click and a summary click.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.mobile.common.tracking.CallToAction;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class ArticleClickListener implements View.OnClickListener {

    final ContentFragment fragment;
    final String contentId;

    ArticleClickListener(ContentFragment contentFragment, String str) {
        fragment = contentFragment;
        contentId = str;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isHintShowing()) {
            fragment.hintOverlayListener.toggle();
        } else {
            // The content opens at a 0 by 0 size, while CommentsOpenListener and
            // SummaryReadMoreClickListener pass the screen size.
            fragment.onContentClicked(contentId, 0, 0, false);
            StreamAnalytics.logFullArticleClick(fragment.getContentId(), fragment.position,
                    fragment.content.getLink());

            // The logged call to action is PlayVideo for video content and ReadMore for anything
            // else.
            if (fragment.content.isCaVideo()) {
                StreamAnalytics.logArticleSummaryClick(fragment.getContentId(), CallToAction.PlayVideo, fragment.content.getCategory(), false);
            } else {
                StreamAnalytics.logArticleSummaryClick(fragment.getContentId(), CallToAction.ReadMore, fragment.content.getCategory(), false);
            }

        }
    }
}

/*
 * Runs after a comment body has been laid out and uses its line count and ellipsizing to decide
 * whether a show-more control is needed.
 */
package com.yahoo.doubleplay.view.content;

import android.text.Layout;
import android.view.View;

import com.yahoo.doubleplay.model.content.ExpandAction;

class CommentEllipsisRunnable implements Runnable {
    final BaseCommentRowView view;

    CommentEllipsisRunnable(BaseCommentRowView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Layout layout = view.bodyView.getLayout();
        // Before layout the text view has no Layout, so the check is skipped.
        if (layout == null) {
            return;
        }
        int numLines = layout.getLineCount();
        if (numLines > 0) {
            // Show more is offered when the last line is ellipsized or there are five or more
            // lines, and three full lines hide both controls.
            if (layout.getEllipsisCount(numLines - 1) > 0 || numLines > 4) {
                view.updateShowMore(ExpandAction.NONE);
            } else {
                view.showMoreView.setVisibility(View.GONE);
                view.showMoreIcon.setVisibility(View.GONE);
            }
        }
    }
}

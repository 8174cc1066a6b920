/*
 * Handles the submit button of a ReportCommentDialog: it logs the click, then sends the typed
 * reason to CommentManager as a report on the dialog's comment and closes the dialog.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.StringUtils;

/**
 * {@code View.OnClickListener} for submitting a report on a comment.
 */
class ReportSubmitClickListener implements View.OnClickListener {

    /** Dialog that the click came from */
    final ReportCommentDialog dialog;

    /**
     * Constructor.
     * @param dialog Dialog that the click came from
     */
    ReportSubmitClickListener(ReportCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StreamAnalytics.logReportSubmitClick(CommentManager.getInstance().getContextId(), dialog.comment.getCommentId());
        // A missing reason field or a blank reason leaves the dialog open with nothing reported,
        // though the click has already been logged.
        if (dialog.reasonEditText != null) {
            String reportText = dialog.reasonEditText.getText().toString();
            if (StringUtils.isNotBlank(reportText)) {
                CommentManager.getInstance().reportComment(reportText, dialog.comment.getCommentId(), dialog.comment.getParentId(), dialog.comment.getContextId());
                // After reporting, the comment's thumbs-up flag is set to true, and the dialog's
                // DoneCallback, if any, runs before dismissal.
                CommentManager.getInstance().updateThumbsUp(dialog.comment.getCommentId(), true);
                if (dialog.listener != null) {
                    dialog.listener.onDone();
                }
                dialog.getDialog().dismiss();
            }
        }
    }
}

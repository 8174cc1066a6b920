package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * {@code View.OnClickListener} for canceling a report
 */
class ReportCancelClickListener implements View.OnClickListener {

    /** Dialog that the click came from */
    final ReportCommentDialog dialog;

    /**
     * Constructor.
     * @param dialog Dialog that the click came from
     */
    ReportCancelClickListener(ReportCommentDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Logs against the comment manager's context id, not the comment's own, then dismisses without
     * telling any listener.
     */
    @Override
    public void onClick(View v) {
        StreamAnalytics.logReportCancelClick(CommentManager.getInstance().getContextId(), dialog.comment.getCommentId());
        dialog.getDialog().dismiss();
    }
}

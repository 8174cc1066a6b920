/*
 * Logs the tap, then records the comment's id, the row's tab type and the position as
 * CommentManager's current selection.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Click handler to display replies
 */
class CommentRepliesClickListener implements View.OnClickListener {

	final CommentRowView commentView;
	final int position;

	CommentRepliesClickListener(final CommentRowView row, final int position) {
		super();
		commentView = row;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		StreamAnalytics.logCommentReplyClick(CommentManager.getInstance().getContextId(),
		        commentView.comment.getCommentId());
		CommentManager.getInstance().setCurrentSelection(
		        commentView.comment.getCommentId(),
		        commentView.currentTabType, position);
		// A comment with no replies stops once the selection is recorded. Otherwise applyVote is
		// called with both flags false.
		if (commentView.comment.getReplyCount() > 0) {
			commentView.applyVote(position, false, false);
		}
	}
}

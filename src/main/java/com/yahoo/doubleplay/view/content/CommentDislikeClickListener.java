/*
 * Handles a thumbs-down tap on a comment row. The tap is always logged, but the vote is only sent
 * while the comment is still unrated.
 */
package com.yahoo.doubleplay.view.content;

import android.app.Activity;
import android.view.View;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class CommentDislikeClickListener implements View.OnClickListener {

	final BaseCommentRowView row;

	CommentDislikeClickListener(final BaseCommentRowView base) {
		super();
		row = base;
	}

	@Override
	public void onClick(final View v) {
		StreamAnalytics.logCommentDownVoteClick(
		        CommentManager.getInstance().getContextId(),
		        row.comment.getCommentId());

		if (row.comment.isUnrated()) {
			// The row's context is cast to Activity, so the row must live in an Activity.
			// handleVote(1) runs only when CommentManager accepts the vote.
			boolean accepted = CommentManager.getInstance().thumbsDown((Activity) row.getContext(), row.comment);
			if (accepted) {
				row.handleVote(1);
			}
		}
	}
}

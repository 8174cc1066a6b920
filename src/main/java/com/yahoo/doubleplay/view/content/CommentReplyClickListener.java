/*
 * Logs a tap on a reply row and sets CommentManager's current selection from the reply, the row's
 * tab type and the given position.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class CommentReplyClickListener implements View.OnClickListener {

	final CommentReplyRowView replyRow;
	final int position;

	CommentReplyClickListener(final CommentReplyRowView reply, final int position) {
		super();
		this.replyRow = reply;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		StreamAnalytics.logCommentReplyClick(CommentManager.getInstance().getContextId(),
		        replyRow.comment.getCommentId());
		// The parent id is selected rather than the reply's own id, so the selection points at the
		// comment the reply belongs to.
		CommentManager.getInstance().setCurrentSelection(
		        replyRow.comment.getParentId(),
		        replyRow.currentTabType, position);
	}
}

/*
 * On a tap, logs a comment-abuse click, then passes the row's comment and tab type to
 * CommentManager.notifyListener along with the hosting Activity.
 */
package com.yahoo.doubleplay.view.content;

import android.app.Activity;
import android.view.View;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class CommentShareClickListener implements View.OnClickListener {
	final BaseCommentRowView row;

	CommentShareClickListener(final BaseCommentRowView base) {
		super();
		row = base;
	}

	@Override
	public void onClick(final View v) {
		StreamAnalytics.logCommentAbuseClick(
		        CommentManager.getInstance().getContextId(),
		        row.comment.getCommentId());
		// The cast requires the row's context to be an Activity.
		CommentManager.getInstance().notifyListener((Activity) row.getContext(),
		        row.comment, row.currentTabType);
	}
}

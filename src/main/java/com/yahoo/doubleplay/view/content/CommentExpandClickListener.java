/*
 * Toggles a comment's reply group. An expanded group is collapsed through the ExpandableListView;
 * otherwise the replies are shown through the row's applyVote. Each path logs its own analytics
 * event first.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;
import android.widget.ExpandableListView;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class CommentExpandClickListener implements View.OnClickListener {

	final CommentRowView commentView;
	/**
	 * This value is captured once at construction, so the listener never sees later changes to the
	 * group. A new listener is needed to act in the other direction.
	 */
	final boolean expanded;
	final int groupPosition;
	final View groupView;

	CommentExpandClickListener(final CommentRowView row,
	        final boolean expanded, final View groupView, final int index) {
		super();
		commentView = row;
		this.expanded = expanded;
		this.groupView = groupView;
		this.groupPosition = index;
	}

	@Override
	public void onClick(View v) {
		if (expanded) {
			StreamAnalytics.logHideRepliesClick(
			        CommentManager.getInstance().getContextId(),
			        commentView.comment.getCommentId());
			((ExpandableListView)groupView)
			        .collapseGroup(groupPosition);
		} else {
			StreamAnalytics.logShowRepliesClick(
			        CommentManager.getInstance().getContextId(),
			        commentView.comment.getCommentId());
			// Both flags are passed as true here, whereas the replies listener passes false,
			// false.
			commentView.applyVote(groupPosition, true, true);
		}
	}
}

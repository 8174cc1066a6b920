/*
 * When run, loads the comment author's image with animation into the row's avatar view. The
 * comment is fixed at construction, so the image always belongs to the comment given then.
 */
package com.yahoo.doubleplay.view.content;

import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.mobile.common.util.ImageFetcher;

class CommentImageRunnable implements Runnable {

	final CommentRowView commentView;
	final Comment comment;

	CommentImageRunnable(final CommentRowView view, final Comment comment) {
		super();
		commentView = view;
		this.comment = comment;
	}

	@Override
	public void run() {
		ImageFetcher.getInstance().loadWithAnimation(comment.getUserImage(), commentView.avatarView);
	}

}

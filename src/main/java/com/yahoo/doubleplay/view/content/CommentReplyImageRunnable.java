/*
 * When run, loads the reply author's image with animation into the reply row's avatar view. The
 * comment is fixed at construction.
 */
package com.yahoo.doubleplay.view.content;

import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.mobile.common.util.ImageFetcher;

class CommentReplyImageRunnable implements Runnable {

	final CommentReplyRowView replyView;
	final Comment comment;

	CommentReplyImageRunnable(final CommentReplyRowView view, final Comment comment) {
		super();
		replyView = view;
		this.comment = comment;
	}

	@Override
	public void run() {
		ImageFetcher.getInstance().loadWithAnimation(comment.getUserImage(), replyView.avatarView);
	}

}

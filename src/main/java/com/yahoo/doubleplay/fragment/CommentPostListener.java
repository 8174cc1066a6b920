/*
 * Receives a newly posted comment, puts it at the top of the fragment's comment list and then
 * clears the input box.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.comments.ItemCallback;
import com.yahoo.doubleplay.model.content.Comment;

class CommentPostListener implements ItemCallback {

    final CommentsFragment fragment;

    CommentPostListener(CommentsFragment commentsFragment) {
        fragment = commentsFragment;
    }

    @Override
    public void onItemReceived(Comment result) {
        // If the fragment has no adapter or the result is null, nothing happens, and the input
        // keeps its text.
        if (fragment.adapter != null && result != null) {
            CommentManager.getInstance().updateCurrentFlag(false);
            fragment.adapter.prependComment(result, fragment.commentsList);
            fragment.resetCommentInput();
        }
    }
}

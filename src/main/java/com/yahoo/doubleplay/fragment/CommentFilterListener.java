/*
 * Opens the report dialog for a selected comment. It looks the comment up by id in the shared
 * CommentManager cache and opens the dialog only when that cached entry is not expanded.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.comments.ItemSelectedCallback;
import com.yahoo.doubleplay.model.content.Comment;

class CommentFilterListener implements ItemSelectedCallback {

    final CommentsFragment fragment;

    CommentFilterListener(CommentsFragment commentsFragment) {
        fragment = commentsFragment;
    }

    @Override
    public void onItemSelected(Comment result) {

        if (!CommentManager.getInstance().getCachedContent(result.getCommentId()).isExpanded()) {
            CommentsFragment.openReportDialog(fragment, result);
        }
    }
}

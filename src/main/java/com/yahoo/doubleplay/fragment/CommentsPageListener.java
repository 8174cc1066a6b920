/*
 * Handles a further page of comments by appending them to the adapter and then replacing the
 * adapter's stream key with the returned one.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.comments.ListPositionCallback;
import com.yahoo.doubleplay.model.content.Comment;

import java.util.List;

class CommentsPageListener implements ListPositionCallback {

    final CommentsFragment fragment;

    CommentsPageListener(CommentsFragment commentsFragment) {
        fragment = commentsFragment;
    }

    @Override
    public void onListPositioned(int page, List<Comment> result, String primaryKey) {
        // Results that arrive when the adapter is null are dropped.
        if (fragment.adapter != null) {
            fragment.adapter.appendComments(result);
            fragment.adapter.setStreamKey(primaryKey);
        }
    }
}

/*
 * Handles the first load of comments. Unlike the paging callback, it replaces the adapter's
 * comments with the result instead of appending, then stores the returned stream key. It does
 * nothing without an adapter.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.comments.ListLoadedCallback;
import com.yahoo.doubleplay.model.content.Comment;

import java.util.List;

class CommentsPageLoadListener implements ListLoadedCallback {

    final CommentsFragment fragment;

    CommentsPageLoadListener(CommentsFragment commentsFragment) {
        fragment = commentsFragment;
    }

    @Override
    public void onListLoaded(List<Comment> result, String primaryKey) {
        if (fragment.adapter != null) {
            fragment.adapter.setComments(result);
            fragment.adapter.setStreamKey(primaryKey);
        }
    }
}

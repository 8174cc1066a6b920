/*
 * Receives loaded replies for a comment group and applies them to the CommentsFragment's adapter
 * and the given ExpandableListView; nothing happens while the adapter is null.
 */
package com.yahoo.doubleplay.fragment;

import android.widget.ExpandableListView;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.comments.CommentsLoadedCallback;
import com.yahoo.doubleplay.model.content.Comment;

import java.util.List;

class CommentActionListener implements CommentsLoadedCallback {

    final CommentsFragment fragment;
    final ExpandableListView view;

    CommentActionListener(CommentsFragment fragment, ExpandableListView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onCommentsLoaded(final int position, final String parentCommentId, final List<Comment> replyList, String key, boolean isCurrent) {
        if (fragment.adapter != null) {
            // With replies, the group at position is filled and expanded and the adapter takes the
            // new stream key; a null or empty list instead calls updateThumbsDown with false for
            // the parent comment and refreshes the list.
            if (replyList != null && replyList.size() > 0) {
                fragment.adapter.setRepliesAndExpand(position, replyList, view, isCurrent);
                fragment.adapter.setStreamKey(key);
            } else {
                CommentManager.getInstance().updateThumbsDown(parentCommentId, false);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}

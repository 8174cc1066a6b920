/*
 * Handles a reply result that comes with a target position. A valid reply is inserted into the
 * adapter at that position, and any other result just redraws the list. Both branches first set
 * CommentManager's current flag to false.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.comments.ItemPositionCallback;
import com.yahoo.doubleplay.model.content.Comment;

class CommentUpdateListener implements ItemPositionCallback {

    final CommentsFragment fragment;

    CommentUpdateListener(CommentsFragment commentsFragment) {
        fragment = commentsFragment;
    }

    @Override
    public void onItemPositioned(Comment result, int position) {
        if (fragment.adapter != null) {
            // A null reply, or a negative position such as -1, goes to the else branch, which only
            // redraws.
            if ((result != null) && (position >= 0)) {
                CommentManager.getInstance().updateCurrentFlag(false);
                fragment.adapter.insertReply(result, position, fragment.commentsList);
            } else {
                CommentManager.getInstance().updateCurrentFlag(false);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}

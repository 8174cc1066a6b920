package com.yahoo.doubleplay.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.yahoo.doubleplay.comments.CommentManager;

/**
 * {@code ExpandableListView.OnGroupClickListener} for comments list
 */
class CommentGroupClickListener implements ExpandableListView.OnGroupClickListener {

    /** Fragment in which the click occurred */
    final CommentsFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment in which the click occurred
     */
    CommentGroupClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true consumes the click, so tapping a group never expands or collapses it. It only
     * resets the input and the comment manager.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        fragment.resetCommentInput();
        CommentManager.getInstance().resetSelection();
        return true;
    }
}

/*
 * Focus listener for the comment input. Each time the input gains focus, it logs a post-text click
 * for the current comment context and then checks whether the user is signed in.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class ReplyFocusListener implements View.OnFocusChangeListener {

    final CommentsFragment fragment;

    ReplyFocusListener(CommentsFragment commentsFragment) {
        fragment = commentsFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            StreamAnalytics
                    .logPostTextClick(CommentManager.getInstance().getContextId());
            // When checkSignedIn returns false, the input loses focus again, so a signed-out user
            // cannot keep typing in the box.
            if (!CommentManager.getInstance().checkSignedIn(fragment.getActivity()))
                fragment.commentInput.clearFocus();
        }
    }
}

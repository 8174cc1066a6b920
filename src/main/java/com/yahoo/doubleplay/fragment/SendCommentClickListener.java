/*
 * Posts the text in the CommentsFragment's comment input. It hides the soft keyboard when there is
 * no hardware keyboard, resets the input, and logs either a post click or a reply click depending
 * on CommentManager's pending state. It then refreshes the adapter and hands the text to
 * CommentManager.postComment with the fragment's uuid, link, title and tab type.
 */
package com.yahoo.doubleplay.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.StringUtils;

/**
 * {@code View.OnClickListener} for sending a comment
 */
class SendCommentClickListener implements View.OnClickListener {

    /** Comments fragment in which the click happened */
    final CommentsFragment fragment;

    /**
     * Constructor.
     * @param fragment Comments fragment in which the click happened
     */
    SendCommentClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.commentInput != null) {
            // The text is captured here, before resetCommentInput runs, and this captured copy is
            // what gets posted.
            String comment = fragment.commentInput.getText().toString();
            // Blank input does nothing: there is no keyboard change, no logging and no post.
            if (!StringUtils.isBlank((CharSequence) comment)) {
                if (fragment.resources.getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
                    // Hide the soft keyboard if the device has no hardware keyboard
                    InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fragment.commentInput.getWindowToken(), 0);
                }
                fragment.resetCommentInput();
                // When CommentManager has a pending comment, a reply click is logged with the
                // current uri and updateCurrentFlag(true) is called before posting.
                if (CommentManager.getInstance().hasNoPendingComment()) {
                    StreamAnalytics.logPostButtonClick(CommentManager.getInstance().getContextId());
                } else {
                    StreamAnalytics.logReplyButtonClick(CommentManager.getInstance().getContextId(),
                            CommentManager.getInstance().getCurrentUri());
                    CommentManager.getInstance().updateCurrentFlag(true);
                }
                // The adapter can be null, in which case only the refresh is skipped; the comment
                // is still posted.
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                CommentManager.getInstance().postComment(comment, fragment.uuid, fragment.link, fragment.title, fragment.tabType);
            }
        }
    }
}

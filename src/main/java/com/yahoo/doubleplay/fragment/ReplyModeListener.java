/*
 * Switches the comment box into reply mode. It clears the input, sets the reply hint, focuses the
 * box, raises the soft keyboard when there is no hardware keyboard, and labels the submit button
 * as reply.
 */
package com.yahoo.doubleplay.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.InputMethodManager;

import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.comments.Callback;

class ReplyModeListener implements Callback {

    final CommentsFragment fragment;

    ReplyModeListener(CommentsFragment commentsFragment) {
        fragment = commentsFragment;
    }

    @Override
    public void onDone() {
        // Nothing happens unless both the input and the submit button exist.
        if (fragment.commentInput != null && fragment.submitButton != null) {
            fragment.commentInput.setText(null);
            fragment.commentInput.setHint(StringRes.dpsdk_leave_reply);
            fragment.commentInput.requestFocus();

            // Only force the soft keyboard when the device has no hardware keyboard
            if (fragment.resources.getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
                // The cast needs getActivity() to be non-null at this point. SHOW_FORCED keeps the
                // keyboard up until something hides it explicitly.
                InputMethodManager im = (InputMethodManager) (fragment.getActivity())
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                im.showSoftInput(fragment.commentInput, InputMethodManager.SHOW_FORCED);
            }

            fragment.submitButton.setText(StringRes.dpsdk_comments_reply);
        }
    }
}

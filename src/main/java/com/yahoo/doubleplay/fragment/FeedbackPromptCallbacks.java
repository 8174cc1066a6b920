/*
 * View callback for the feedback prompt: onShown opens a three-item upvote dialog and onHidden
 * opens a two-item downvote dialog. Each dialog is built from string resources and given a
 * listener that holds the dialog so it can dismiss it. Both methods log a prompt code before and
 * after showing the dialog, then fade the feedback view out.
 */
package com.yahoo.doubleplay.fragment;

import android.content.res.Resources;

import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.view.content.ViewCallback;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Feedback prompt.
 */
class FeedbackPromptCallbacks implements ViewCallback {
    final DoublePlayFragment fragment;

    FeedbackPromptCallbacks(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShown() {
        StreamAnalytics.logPrompt(1000);

        // Show upvote prompt
        final Resources res = fragment.getResources();
        // The item order is what UpvoteDialogListener switches on: position 0 rates the app, 1 is
        // not now and 2 is don't ask.
        final GenericTitleMessageItemsDialogFragment dialog = GenericTitleMessageItemsDialogFragment
                .newInstance(
                        res.getString(StringRes.dpsdk_feedback_upvote_title),
                        res.getString(StringRes.dpsdk_feedback_upvote_message),
                        new String[]{
                                res.getString(StringRes.dpsdk_feedback_upvote_action_rate_app),
                                res.getString(StringRes.dpsdk_feedback_action_not_now),
                                res.getString(StringRes.dpsdk_feedback_upvote_action_dont_ask)});
        dialog.setListener(new UpvoteDialogListener(this, dialog));
        // getActivity must be non-null here, or getting the support fragment manager throws.
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "fragment_upvote");

        StreamAnalytics.logPrompt(1005);

        fragment.feedbackView.fadeOut();
    }

    @Override
    public void onHidden() {
        StreamAnalytics.logPrompt(1001);

        // Show downvote prompt
        final Resources res = fragment.getResources();
        // Position 0 is provide feedback and position 1 is not now, the order
        // DownvoteDialogListener switches on.
        final GenericTitleMessageItemsDialogFragment dialog = GenericTitleMessageItemsDialogFragment
                .newInstance(
                        res.getString(StringRes.dpsdk_feedback_downvote_title),
                        res.getString(StringRes.dpsdk_feedback_downvote_message),
                        new String[]{
                                res.getString(StringRes.dpsdk_feedback_downvote_action_provide_feedback),
                                res.getString(StringRes.dpsdk_feedback_action_not_now)});
        dialog.setListener(new DownvoteDialogListener(this, dialog));
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "fragment_downvote");

        StreamAnalytics.logPrompt(1009);

        // Fading out after the dialog is shown hides the prompt whichever way it was answered.
        fragment.feedbackView.fadeOut();
    }
}

/*
 * Handles the downvote dialog's choice. Position 0 logs its prompt code and calls the fragment's
 * onHideLoading when a feed callback is set, position 1 only logs, and any other position does
 * neither.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Downvote listener.
 */
class DownvoteDialogListener implements ItemSelectListener {
    final FeedbackPromptCallbacks owner;
    final GenericTitleMessageItemsDialogFragment dialog;
    DownvoteDialogListener(FeedbackPromptCallbacks owner, GenericTitleMessageItemsDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int pos) {
        switch (pos) {
            case 0:
                StreamAnalytics.logPrompt(1007);
                if (owner.fragment.feedCallback != null) {
                    owner.fragment.feedCallback.onHideLoading();
                }
                break;
            case 1:
                StreamAnalytics.logPrompt(1008);
                break;
            default:
                break;
        }

        // Dismissal runs for every position, including unexpected ones.
        dialog.dismiss();
    }
}

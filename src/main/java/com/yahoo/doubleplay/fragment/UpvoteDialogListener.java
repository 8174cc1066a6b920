/*
 * Handles the upvote dialog's choice, storing a preference flag for two of the options, and then
 * always dismisses the dialog.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Listener for upvote
 */
class UpvoteDialogListener implements ItemSelectListener {
    final FeedbackPromptCallbacks owner;
    final GenericTitleMessageItemsDialogFragment dialog;
    UpvoteDialogListener(FeedbackPromptCallbacks owner, GenericTitleMessageItemsDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int pos) {
        switch (pos) {
            case 0:
                // Position 0 records in preferences that the app was rated, logs its prompt code
                // and calls onShowLoading when a feed callback is set.
                PrefsStore.getInstance().putBoolean("FEEDBACK_APP_WAS_RATED", true);
                StreamAnalytics.logPrompt(1002);
                if (owner.fragment.feedCallback != null) {
                    owner.fragment.feedCallback.onShowLoading();
                }
                break;
            case 1:
                // Position 1 only logs, and any position other than 0 to 2 does nothing except
                // dismiss.
                StreamAnalytics.logPrompt(1003);
                break;
            case 2:
                // Position 2 stores the do-not-remind flag in preferences before logging.
                PrefsStore.getInstance().putBoolean("FEEDBACK_APP_DO_NOT_REMIND", true);
                StreamAnalytics.logPrompt(1004);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}

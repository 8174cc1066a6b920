/*
 * Handles the popup's policy option. It closes the popup, then reports a feedback error event with
 * the policy reason to the card's AdViewListener.
 */
package com.yahoo.mobile.client.share.android.ads.feedback;

import android.view.View;

class PolicyClickListener implements View.OnClickListener
{
    final FeedbackCard owner;

    PolicyClickListener(FeedbackCard owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.dismissPopup();
        owner.reportEvent(FeedbackCard.FEEDBACK_EVENT_ERROR, FeedbackCard.FEEDBACK_REASON_POLICY);
    }
}

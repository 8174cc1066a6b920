/*
 * Handles the popup's hide option. It closes the popup, then reports a completed event, which also
 * tells the card's FeedbackListener that the card was hidden.
 */
package com.yahoo.mobile.client.share.android.ads.feedback;

import android.view.View;

class HideClickListener implements View.OnClickListener
{
    final FeedbackCard owner;

    HideClickListener(FeedbackCard owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.dismissPopup();
        owner.reportEvent(FeedbackCard.FEEDBACK_EVENT_COMPLETE, FeedbackCard.FEEDBACK_REASON_POLICY);
    }
}

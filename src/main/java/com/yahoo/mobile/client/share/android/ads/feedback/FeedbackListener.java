package com.yahoo.mobile.client.share.android.ads.feedback;

/**
 * Called from reportEvent only for completed events, after onAdCompleted.
 */
public interface FeedbackListener
{
    /**
     * Raised after the hide option of the feedback popup was chosen
     *
     * @param source the card that was hidden
     */
    void onHidden(FeedbackCard source);
}

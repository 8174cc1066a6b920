/*
 * Click handler that FeedbackCard attaches to the popup container, so a tap on the container
 * dismisses the popup.
 */
package com.yahoo.mobile.client.share.android.ads.feedback;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final FeedbackCard owner;

    DismissClickListener(FeedbackCard owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.dismissPopup();
    }
}

/*
 * The root layout of the card's popup window; FeedbackCard creates one and adds it to the
 * WindowManager.
 */
package com.yahoo.mobile.client.share.android.ads.feedback;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * Allows interception of the back key to dismiss the popup
 */
class PopupLayout extends RelativeLayout
{
    final FeedbackCard owner;

    PopupLayout(FeedbackCard owner, Context context)
    {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            owner.dismissPopup();
            return true;
        }

        // Any other key is reported as unhandled, and because super.dispatchKeyEvent is never
        // called, the children never receive it.
        return false;
    }
}

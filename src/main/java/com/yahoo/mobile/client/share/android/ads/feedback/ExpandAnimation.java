/*
 * Animates the owning card's ad view height from cachedHeight to expandedHeight, then returns the
 * view to wrap-content sizing. FeedbackCard.animateExpand measures both heights before starting
 * it.
 */
package com.yahoo.mobile.client.share.android.ads.feedback;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation
{
    final FeedbackCard owner;

    ExpandAnimation(FeedbackCard owner)
    {
        this.owner = owner;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // At the end, let the view size itself again
        if (interpolatedTime == 1)
        {
            // Restoring MATCH_PARENT and WRAP_CONTENT lets later content changes resize the view
            // instead of keeping a fixed pixel height.
            owner.adView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            owner.adView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            owner.adView.requestLayout();
        }
        else
        {
            // Calculate the new height
            int dh = owner.cachedHeight - (int)((owner.cachedHeight - owner.expandedHeight) * interpolatedTime);

            // The height changes linearly with time: cachedHeight 300, expandedHeight 200 and time
            // 0.5 give 300 - 50 = 250.
            owner.adView.getLayoutParams().height = dh;
            owner.adView.requestLayout();
        }
    }
}

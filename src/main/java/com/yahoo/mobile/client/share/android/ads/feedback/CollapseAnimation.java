/*
 * Cross-fades the owning card from its ad content to its feedback wrapper.
 * FeedbackCard.animateExpand runs it alongside ExpandAnimation.
 */
package com.yahoo.mobile.client.share.android.ads.feedback;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation
{
    final FeedbackCard owner;

    CollapseAnimation(FeedbackCard owner)
    {
        this.owner = owner;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // At the end, only the feedback wrapper stays visible
        if (interpolatedTime == 1)
        {
            owner.contentWrapper.setVisibility(View.GONE);
            owner.feedbackWrapper.setVisibility(View.VISIBLE);
            // The alphas are reset to 1 so that a later reveal of either wrapper does not start
            // half-faded.
            owner.contentWrapper.setAlpha(1.0f);
            owner.feedbackWrapper.setAlpha(1.0f);
        }
        else
        {
            // For example, at time 0.25 the feedback alpha is 0.25 and the content alpha is 0.75.
            owner.feedbackWrapper.setAlpha(interpolatedTime);
            owner.contentWrapper.setAlpha(1.0f - interpolatedTime);
        }

    }
}

/*
 * Shows a notification bar with an upvote and a downvote button that fades in and out from the
 * top. The constructor inflates the layout into itself, gives each button a listener that holds
 * this view, and loads both fades with their own listeners. Callers set a ViewCallback with
 * setListener, then call fadeIn or fadeOut.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;

public class FeedbackNotificationView extends RelativeLayout {

    private ImageButton upvoteButton;
    private ImageButton downvoteButton;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Package-visible rather than private; within this class only setListener assigns it.
     */
    ViewCallback listener;
    

    /**
     * This is the only constructor, so creating the view always takes an AttributeSet argument.
     */
    public FeedbackNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutResourceIds.feedback_notification_view, this, true);

        upvoteButton = (ImageButton) findViewById(ViewIds.upvote_button);
        downvoteButton = (ImageButton) findViewById(ViewIds.downvote_button);

        upvoteButton.setOnClickListener(new FeedbackPrimaryClickListener(this));
        downvoteButton.setOnClickListener(new FeedbackSecondaryClickListener(this));

        fadeInAnimation = AnimationUtils.loadAnimation(context, AnimResources.fade_in_from_top);
        fadeInAnimation.setAnimationListener(new FeedbackAnimationListener(this));

        fadeOutAnimation = AnimationUtils.loadAnimation(context, AnimResources.fade_out_to_top);
        fadeOutAnimation.setAnimationListener(new FadeOutListener(this));
    }

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    public void fadeIn() {
        // fadeIn and fadeOut only start animations; this class sets no visibility itself.
        startAnimation(fadeInAnimation);
    }

    public void fadeOut() {
        startAnimation(fadeOutAnimation);
    }

    public boolean isNotificationVisible() {
        // INVISIBLE and GONE both count as not visible.
        return (this.getVisibility() == View.VISIBLE);
    }
}

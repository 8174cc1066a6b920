/*
 * Banner that counts new stories arriving in the stream and fades in with a count message each
 * time more arrive. addNewStories adds to the count while updates are enabled, logs the capped
 * count, updates the text and accessibility label, and restarts the fade-in. dismiss resets the
 * count and fades out; hide resets it and removes the view at once. Click and animation handling
 * is delegated to listener classes that receive this view, and isShowing reads its visibility.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

public class NewStoriesNotificationView extends LinearLayout {

    private int numberOfNewStories = 0;
    private boolean isVisual = false;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Context context;

    private TextView messageText;
    private View paddingView;

    OnClickListener listener;
    private boolean updatesEnabled = true;

    public NewStoriesNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater factory = (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(LayoutResourceIds.new_stories_notification, this);
        this.context = context;
        initViews();
        initClickListener();
        initAnimations();
    }

    public void setIsVisual(boolean isVisual) {
        this.isVisual = isVisual;
    }


    /**
     * Counts accumulate; for example, 0 plus 1 gives the singular string "1 …", and 8 plus 4 gives
     * the plural with "10+", because any count above 10 is capped in the text and the log.
     */
    public void addNewStories(int increaseBy) {
        // While updates are disabled, increments are dropped rather than deferred.
        if (updatesEnabled) {

            numberOfNewStories += increaseBy;

            String message;
            if (numberOfNewStories == 1) {
                message = getResources().getString(StringRes.dpsdk_new_story);
            } else {
                message = getResources().getString(StringRes.dpsdk_new_stories);
            }

            String countStr;
            if (numberOfNewStories > 10) {
                countStr = "10+";
            } else {
                countStr = String.valueOf(numberOfNewStories);
            }

            StreamAnalytics.logStreamNewStories(countStr);

            String header = String.format("%s %s", countStr, message);
            messageText.setText(header);

            String label = String.format("%s %s", header,
                getResources().getString(StringRes.dpsdk_new_stories_button_desc));

            // The accessibility label is the visible header followed by the button description.
            messageText.setContentDescription(label);

            // Clearing first restarts the fade-in even if an earlier animation is still running.
            clearAnimation();
            startAnimation(fadeInAnimation);
        }
    }

    public void dismiss() {
        numberOfNewStories = 0;
        clearAnimation();
        startAnimation(fadeOutAnimation);
    }

    public void hide() {
        numberOfNewStories = 0;
        setVisibility(View.GONE);
    }

    public int getNumberOfNewStories() {
        return numberOfNewStories;
    }


    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }


    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void disableUpdates() {
        updatesEnabled = false;
    }

    public void enableUpdates() {
        updatesEnabled = true;
    }

    private void initViews() {
        messageText = (TextView) findViewById(ViewIds.tvnNmNewStories);
        paddingView = findViewById(ViewIds.paddingView);

        paddingView.setVisibility(GONE);
    }

    private void initClickListener() {
        // Made clickable explicitly so that taps anywhere on the banner reach the listener.
        setClickable(true);
        setOnClickListener(new NotificationClickListener(this));
    }

    private void initAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(context, AnimResources.fade_in_from_top);
        fadeInAnimation.setAnimationListener(new NotificationAnimationListener(this));
        fadeOutAnimation = AnimationUtils.loadAnimation(context, AnimResources.fade_out_to_top);
        fadeOutAnimation.setAnimationListener(new NotificationFadeOutListener(this));
    }
}

/*
 * Row for one user interest. bind shows the label and the like and dislike states, then builds
 * accessibility descriptions from the label. Each checkbox's click listener wraps a check-change
 * listener that is given the box to check and the opposite box to uncheck. setCheckedState applies
 * the same exclusive rule from outside, and topicListener holds the callback set by the row's
 * owner.
 */
package com.yahoo.doubleplay.view.content;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import android.content.Context;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.doubleplay.view.util.TextSizes;

/**
 * UI representation of user interest
 */
public class TopicRowView extends RelativeLayout {
    UserInterest interest;
    private TextView topicText;
    CheckBox likeCheckBox;
    CheckBox dislikeCheckBox;

    TopicInterestListener topicListener;


    public TopicRowView(Context context) {
        super(context);
        inflate(context, LayoutResourceIds.topic_row, this);
        initViews();
    }

    public void setTopicListener(TopicInterestListener topicListener) {
        this.topicListener = topicListener;
    }

    public TopicInterestListener getTopicListener() {

        return topicListener;
    }

    /**
     * setChecked does not fire the checkboxes' click listeners, so binding restores state without
     * triggering them. interest must be set first, because updateContentDescriptions reads it.
     */
    public void bind(UserInterest interest) {
        this.interest = interest;
        topicText.setText(interest.getLabel());
        likeCheckBox.setChecked(interest.isLike());
        dislikeCheckBox.setChecked(interest.isDislike());
        updateContentDescriptions();
    }

    /**
     * TextSizes turns the size setting into pixels, hence COMPLEX_UNIT_PX.
     */
    public void setFontSize(int textSize) {
        final float size = TextSizes.getBodyTextSize(getContext(), textSize);
        topicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void initViews() {
        topicText = (TextView) findViewById(ViewIds.tvTopic);
        likeCheckBox = (CheckBox) findViewById(ViewIds.cbLike);
        dislikeCheckBox = (CheckBox) findViewById(ViewIds.cbDislike);

        FontUtils.applyFont(getContext(), topicText, FontType.ROBOTO_REGULAR);

        topicText.setOnClickListener(new TopicClickListener(this));

        final CompoundButton.OnCheckedChangeListener likeListener = createCheckedListener(true);
        likeCheckBox.setOnClickListener(new TopicFirstCheckToggleListener(this, likeListener));

        final CompoundButton.OnCheckedChangeListener dislikeListener = createCheckedListener(false);
        dislikeCheckBox.setOnClickListener(new TopicSecondCheckToggleListener(this, dislikeListener));
    }

    /**
     * For true, the like box is checked and dislike unchecked; for false, the roles swap.
     */
    private CompoundButton.OnCheckedChangeListener createCheckedListener(boolean isLikeCheckbox) {
        final CheckBox toUncheck = isLikeCheckbox ? dislikeCheckBox : likeCheckBox;
        final CheckBox toCheck = isLikeCheckbox ? likeCheckBox : dislikeCheckBox;
        return new TopicCheckChangeListener(this, toUncheck, toCheck, isLikeCheckbox);
    }

    /**
     * Each string resource is a format pattern that takes the topic label as its argument.
     */
    private void updateContentDescriptions() {
        final String topic = interest.getLabel();

        String label = String.format(
                getResources().getString(StringRes.dpsdk_topic_drilldown_desc), topic);

        topicText.setContentDescription(label);

        label = String.format(getResources().getString(StringRes.dpsdk_topic_like_checkbox), topic);
        likeCheckBox.setContentDescription(label);

        label = String.format(getResources().getString(StringRes.dpsdk_topic_dislike_checkbox), topic);
        dislikeCheckBox.setContentDescription(label);
    }

    /**
     * Checking one side always clears the other, while unchecking leaves the other side alone; for
     * example, (false, true) turns dislike on and like off.
     */
    public void setCheckedState(final boolean isLike, final boolean isChecked) {
        if (isLike) {
            if (isChecked) {
                likeCheckBox.setChecked(true);
                dislikeCheckBox.setChecked(false);
            } else {
                likeCheckBox.setChecked(false);
            }
        } else {
            if (isChecked) {
                dislikeCheckBox.setChecked(true);
                likeCheckBox.setChecked(false);
            } else {
                dislikeCheckBox.setChecked(false);
            }
        }
    }
}

/*
 * Callbacks from topic rows, one for a like or dislike check change and one for selecting an
 * interest.
 */
package com.yahoo.doubleplay.view.content;

import android.widget.CheckBox;

import com.yahoo.doubleplay.model.content.UserInterest;

public interface TopicInterestListener {
    void onInterestChecked(CheckBox checkBox, boolean newRating, boolean previousRating, UserInterest interest);

    void onInterestSelected(UserInterest interest);
}

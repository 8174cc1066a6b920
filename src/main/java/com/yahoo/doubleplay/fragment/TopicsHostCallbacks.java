/*
 * Host activity contract for TopicsFragment, adding topic selection and preference-change
 * callbacks.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.model.content.UserInterest;

public interface TopicsHostCallbacks extends SlideshowLaunchCallback, ContentSelectionListener {
    public void onTopicSelected(UserInterest topic);

    public void onPreferencesChanged();
}

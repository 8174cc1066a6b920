/*
 * Reacts to a topic check box changing. When the box becomes checked it unchecks the paired box,
 * then reports the target box, the fixed flag and the new state to the topic listener.
 */
package com.yahoo.doubleplay.view.content;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class TopicCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TopicRowView view;
    final CheckBox box;
    final CheckBox targetBox;
    final boolean checked;

    TopicCheckChangeListener(TopicRowView view, CheckBox box, CheckBox targetBox, boolean checked) {
        this.view = view;
        this.box = box;
        this.targetBox = targetBox;
        this.checked = checked;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check, not an uncheck, clears the paired box.
        if (isChecked) {
            box.setChecked(false);
        }
        if (view.topicListener != null) {
            view.topicListener.onInterestChecked(targetBox, checked, isChecked, view.interest);
        }
    }
}

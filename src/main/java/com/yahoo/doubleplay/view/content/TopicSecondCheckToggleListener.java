/*
 * On click, feeds the dislike check box and its current checked state to the wrapped change
 * listener, in the same way as the like-box handler.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;
import android.widget.CompoundButton;

class TopicSecondCheckToggleListener implements View.OnClickListener {
    final TopicRowView view;
    final CompoundButton.OnCheckedChangeListener listener;

    TopicSecondCheckToggleListener(TopicRowView view, CompoundButton.OnCheckedChangeListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onCheckedChanged(view.dislikeCheckBox, view.dislikeCheckBox.isChecked());
    }
}

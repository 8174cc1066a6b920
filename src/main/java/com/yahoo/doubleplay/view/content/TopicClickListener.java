/*
 * Click handler that reports the row's interest to the topic listener as selected, if a listener
 * is set.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

class TopicClickListener implements View.OnClickListener {
    final TopicRowView view;

    TopicClickListener(TopicRowView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.topicListener != null) {
            view.topicListener.onInterestSelected(view.interest);
        }
    }
}

/*
 * Click handler for the new-stories notification that forwards the click to an optional listener
 * and then dismisses the notification whether or not a listener is set.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

class NotificationClickListener implements View.OnClickListener {
    final NewStoriesNotificationView view;

    NotificationClickListener(NewStoriesNotificationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onClick(v);
        }
        view.dismiss();
    }
}

package com.yahoo.doubleplay.view.content;

/**
 * Hides the new-stories pill once its fade out has run.
 */
class NotificationFadeOutListener extends FadeOutListener {

    NotificationFadeOutListener(NewStoriesNotificationView view) {
        super(view);
    }
}

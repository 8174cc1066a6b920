/*
 * Sends a view-focused accessibility event from the magazine article's title view each time this
 * runnable is executed.
 */
package com.yahoo.doubleplay.view.content;

import android.view.accessibility.AccessibilityEvent;

class AccessibilityEventRunnable implements Runnable {
    final MagazineArticleView view;

    AccessibilityEventRunnable(MagazineArticleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.titleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}

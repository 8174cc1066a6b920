/*
 * Delayed step posted by ContentPagerTouchListener that fades out the swipe hint through the
 * listener's fragment.
 */
package com.yahoo.doubleplay.fragment;

class ContentPagerTouchRunnable implements Runnable {
    final ContentPagerTouchListener touchListener;

    ContentPagerTouchRunnable(ContentPagerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void run() {
        touchListener.fragment.fadeOutSwipeHint();
    }

}

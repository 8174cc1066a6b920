/*
 * Fades out the swipe hint only once: the disabled flag is set before fading, so repeated runs or
 * an earlier touch dismissal skip it.
 */
package com.yahoo.doubleplay.fragment;

class ContentPagerShowRunnable implements Runnable {

    final ContentPagerFragment fragment;

    ContentPagerShowRunnable(ContentPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (!fragment.swipeHintDisabled) {
            fragment.swipeHintDisabled = true;
            fragment.fadeOutSwipeHint();
        }
    }

}

/*
 * Runs the fragment's content-view listener action and does nothing when no listener is set, so
 * callers can post it without checking.
 */
package com.yahoo.doubleplay.fragment;

class ContentRefreshRunnable implements Runnable {

    final ContentFragment fragment;

    ContentRefreshRunnable(ContentFragment contentFragment) {
        fragment = contentFragment;
    }

    @Override
    public void run() {
        if (null != fragment.contentViewListener) {
            fragment.contentViewListener.onAction();
        }
    }
}

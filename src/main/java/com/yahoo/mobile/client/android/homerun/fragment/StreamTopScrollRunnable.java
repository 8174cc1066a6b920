/*
 * Opens the header fully by smooth-scrolling over 200 ms by -(headerHeight - top), bringing the
 * captured row top down to headerHeight; suppressScroll then blocks a repeat snap.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

class StreamTopScrollRunnable implements Runnable {
    final StreamContentFragment fragment;
    final int top;

    StreamTopScrollRunnable(StreamContentFragment streamContentFragment, int targetTop) {
        fragment = streamContentFragment;
        top = targetTop;
    }

    @Override
    public void run() {
        fragment.listView.smoothScrollBy(-(fragment.headerHeight-top), 200);
        fragment.suppressScroll = true;
    }
}

package com.yahoo.mobile.client.android.homerun.fragment;

/**
 * Opens the header fully, like StreamTopScrollRunnable, but is posted from snapHeader.
 */
class StreamTopScrollDelayedRunnable implements Runnable {
    final StreamContentFragment fragment;
    final int top;

    StreamTopScrollDelayedRunnable(StreamContentFragment streamContentFragment, int targetTop) {
        fragment = streamContentFragment;
        top = targetTop;
    }

    @Override
    public void run() {
        fragment.listView.smoothScrollBy(-(fragment.headerHeight-top), 200);
        fragment.suppressScroll = true;
    }
}

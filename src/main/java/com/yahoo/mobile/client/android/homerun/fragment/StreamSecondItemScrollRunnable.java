/*
 * Collapses the header by smooth-scrolling over 200 ms until list child 1 sits at stripHeight,
 * e.g. top 300 with strip 150 scrolls by 150, then sets suppressScroll.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

class StreamSecondItemScrollRunnable implements Runnable {
    final StreamContentFragment fragment;

    StreamSecondItemScrollRunnable(StreamContentFragment streamContentFragment) {
        fragment = streamContentFragment;
    }

    @Override
    public void run() {
        if (!(fragment.listView == null || fragment.listView.getChildAt(1) == null)) {
            fragment.listView.smoothScrollBy(fragment.listView.getChildAt(1).getTop() - fragment.stripHeight, 200);
            fragment.suppressScroll = true;
        }
    }
}

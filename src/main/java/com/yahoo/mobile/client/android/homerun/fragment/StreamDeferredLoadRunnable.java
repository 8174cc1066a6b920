/*
 * Runs the refresh that StreamContentFragment.refreshStream delayed, bypassing the deferral, then
 * clears deferredLoadPending so onPause no longer tries to cancel it.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

class StreamDeferredLoadRunnable implements Runnable {
    final StreamContentFragment fragment;
    final boolean autoScroll;

    StreamDeferredLoadRunnable(StreamContentFragment streamContentFragment, boolean doAutoScroll) {
        fragment = streamContentFragment;
        autoScroll = doAutoScroll;
    }

    @Override
    public void run() {
        fragment.refreshStreamImmediately(autoScroll);
        fragment.deferredLoadPending = false;
    }
}

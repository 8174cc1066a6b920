/*
 * Runnable posted by FragmentDataListener.onCookieUpdated that scrolls the fragment's list to
 * position 0 when the list runs its queue.
 */
package com.yahoo.doubleplay.fragment;

/**
 * Scrolls the list back to the top.
 */
class ReloadOnFailureRunnable implements Runnable {
    final FragmentDataListener listener;
    ReloadOnFailureRunnable(FragmentDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.scrollToPosition(listener.fragment.listView, 0);
    }
}

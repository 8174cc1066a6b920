/*
 * Runnable posted by FragmentDataListener.onCookiesSaved that scrolls the fragment's list to
 * position 0, the same as ReloadOnFailureRunnable.
 */
package com.yahoo.doubleplay.fragment;

/**
 * After reloading, reset the scroll position.
 */
class ReloadPageRunnable implements Runnable {

    final FragmentDataListener listener;
    ReloadPageRunnable(FragmentDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.scrollToPosition(listener.fragment.listView, 0);
    }

}

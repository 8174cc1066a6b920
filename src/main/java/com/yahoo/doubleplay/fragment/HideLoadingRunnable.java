/*
 * Runnable that hides every footer state on the scroll listener's fragment; InfiniteScrollListener
 * posts it when loadPage returns a non-zero value.
 */
package com.yahoo.doubleplay.fragment;

/**
 * Hide footer loading progress.
 */
class HideLoadingRunnable implements Runnable {
    final InfiniteScrollListener listener;
    HideLoadingRunnable(InfiniteScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.footerView.hideAll();
    }
}

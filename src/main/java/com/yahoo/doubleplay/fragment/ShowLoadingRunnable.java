/*
 * Runnable that shows the footer's loading state on the scroll listener's fragment;
 * InfiniteScrollListener posts it when loadPage returns 0.
 */
package com.yahoo.doubleplay.fragment;

/**
 * Show loading view.
 */

class ShowLoadingRunnable implements Runnable {

    final InfiniteScrollListener listener;
    ShowLoadingRunnable(InfiniteScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.footerView.showLoading();
    }

}

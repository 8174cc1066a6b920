/*
 * Runnable that converts a stored position through the news adapter's toAdapterPosition and
 * scrolls the fragment's list there.
 */
package com.yahoo.doubleplay.fragment;

/**
 * Scroll to the list position of an adapter position.
 */
class ScrollToPositionRunnable implements Runnable {
    final DoublePlayFragment fragment;
    final int position;
    ScrollToPositionRunnable(DoublePlayFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // The conversion happens when the runnable runs, not at construction, so it uses the
        // adapter's state at that moment.
        int adjustedPosition = fragment.newsAdapter.toAdapterPosition(position);
        fragment.scrollToPosition(fragment.listView, adjustedPosition);
    }
}

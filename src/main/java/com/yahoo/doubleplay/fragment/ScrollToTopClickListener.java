/*
 * Click listener that scrolls the fragment's own list to the top, whichever view was clicked.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

/**
 * Scroll to top listener.
 */
class ScrollToTopClickListener implements View.OnClickListener {
    final DoublePlayFragment fragment;

    ScrollToTopClickListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToTop(fragment.listView);
    }
}

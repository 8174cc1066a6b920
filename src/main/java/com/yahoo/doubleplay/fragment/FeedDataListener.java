package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.comments.DataListener;

/**
 * The stream fragment's data listener, kept from onCreate until its views are destroyed.
 */
class FeedDataListener implements DataListener {

    final DoublePlayFragment fragment;

    FeedDataListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }
}

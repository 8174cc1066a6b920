package com.yahoo.doubleplay.fragment;

/**
 * Told when the reader pulls the stream to refresh it.
 */
public interface StreamStateListener {
    void onPullToRefresh();
}

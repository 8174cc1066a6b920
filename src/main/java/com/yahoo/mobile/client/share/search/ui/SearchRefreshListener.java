package com.yahoo.mobile.client.share.search.ui;

/**
 * Told when the user asks for the current search to be run again.
 */
public interface SearchRefreshListener {
    void onRefresh();
}

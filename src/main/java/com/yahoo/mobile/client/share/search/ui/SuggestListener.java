package com.yahoo.mobile.client.share.search.ui;

/**
 * Told what the user does on the suggestion page.
 */
public interface SuggestListener {
    /** A suggestion was chosen: search for its text. */
    void onSearch(String query);

    /** The search box should show this text, without searching yet. */
    void onQueryChanged(String query, boolean moveCursorToEnd);

    void onClearHistory();

    void onUserScroll();
}

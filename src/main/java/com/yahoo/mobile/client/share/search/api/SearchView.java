/*
 * Declares the search bar surface: its clear, voice and text-entry views, visibility, its
 * SearchController and a height offset.
 */
package com.yahoo.mobile.client.share.search.api;

import android.view.View;
import android.widget.EditText;

public interface SearchView {
    View getClearTextButton();
    EditText getSearchEditText();
    View getVoiceSearchButton();

    void setSearchController(SearchController searchController);
    void setVisible(boolean show);

    int getSearchViewHeightOffset();
}

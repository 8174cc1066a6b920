package com.yahoo.mobile.client.share.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.controller.SearchController;

/**
 * The search screen's header: the search box and the voice button.
 */
public class SearchHeaderView extends LinearLayout {
    private SearchController searchController;

    public SearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText getSearchEditText() {
        return (EditText) findViewById(R.id.search_edit_text);
    }

    public void setSearchController(SearchController searchController) {
        this.searchController = searchController;
    }

    /** Shows the controller's current query in the search box. */
    public void update() {
        if (searchController != null && searchController.getQuery() != null) {
            String text = searchController.getQuery().getText();
            EditText editText = getSearchEditText();
            if (!editText.getText().toString().equals(text)) {
                editText.setText(text);
                editText.setSelection(editText.length());
            }
        }
    }
}

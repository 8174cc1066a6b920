/*
 * Handles a tap on one row of the category list built by CategoryEditAdapter. A row whose position
 * is below the adapter's enabledCount selects the category whose key getView stored as the label's
 * tag, then closes the hosting CategoryListActivity. Taps on later rows do nothing.
 */
package com.yahoo.mobile.common.util;

import android.view.View;
import android.widget.TextView;

import com.yahoo.doubleplay.activity.CategoryListActivity;
import com.yahoo.doubleplay.comments.CategoryManager;

/**
 * OnClickListener for Categories in the listview.
 */
class CategoryClickListener implements View.OnClickListener {
    
    final CategoryEditAdapter adapter;
    final int position;
    final TextView label;
    
    CategoryClickListener(CategoryEditAdapter adapter, int position, TextView label){
        this.adapter = adapter;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        if (position < adapter.enabledCount) {
            CategoryManager.getInstance().setCategory((String)label.getTag(), 0);
            if (adapter.context != null && adapter.context instanceof CategoryListActivity) {
                ((CategoryListActivity)adapter.context).finish();
            }
        }
    }

}

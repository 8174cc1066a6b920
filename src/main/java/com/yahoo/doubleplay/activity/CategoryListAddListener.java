/*
 * On tap, opens the category edit screen for a result with request code 1500, sliding it in from
 * the left while the current screen stays still.
 */
package com.yahoo.doubleplay.activity;

import android.content.Intent;
import android.view.View;

import com.yahoo.doubleplay.AnimResources;

class CategoryListAddListener implements View.OnClickListener {
    final CategoryListActivity activity;

    CategoryListAddListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(activity.context, CategoryEditActivity.class);
        activity.startActivityForResult(intent, 1500);
        // This is called right after the start call so that the transition applies to the activity
        // just started.
        activity.overridePendingTransition(AnimResources.slide_left_in, AnimResources.no_animation);
    }
}

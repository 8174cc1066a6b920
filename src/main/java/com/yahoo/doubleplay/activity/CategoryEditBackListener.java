/*
 * Routes a tap on the edit screen's back control to the activity's own back handling, the same
 * path as the system back key.
 */
package com.yahoo.doubleplay.activity;

import android.view.View;

class CategoryEditBackListener implements View.OnClickListener {

    final CategoryEditActivity activity;

    CategoryEditBackListener(CategoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

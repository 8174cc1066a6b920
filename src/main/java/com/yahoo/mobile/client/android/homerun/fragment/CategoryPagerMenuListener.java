package com.yahoo.mobile.client.android.homerun.fragment;

import android.view.View;

import com.yahoo.mobile.common.views.OverflowMenuDialog;

/**
 * Shows the overflow menu built from the pager fragment and its account manager, as a new dialog on
 * each click.
 */
class CategoryPagerMenuListener implements View.OnClickListener {
    final CategoryPagerFragment fragment;
    CategoryPagerMenuListener(CategoryPagerFragment categoryPagerFragment) {
        fragment = categoryPagerFragment;
    }

    @Override
    public void onClick(View v) {
        OverflowMenuDialog dialog = new OverflowMenuDialog(fragment, fragment.accountManager);
        dialog.show();
    }
}

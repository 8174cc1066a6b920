/*
 * Opens the search screen on each click: builds an explicit intent for SearchActivity from the
 * pager fragment's host activity and starts it from that same activity, with no extras.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Intent;
import android.view.View;

import com.yahoo.mobile.client.share.search.ui.activity.SearchActivity;

class CategoryPagerSearchListener implements View.OnClickListener {
    final CategoryPagerFragment fragment;
    CategoryPagerSearchListener(CategoryPagerFragment categoryPagerFragment) {
        fragment = categoryPagerFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}

/*
 * Reattaches the pager fragment's scroll listener and then clears the static deferScrollListener
 * flag, which every pager fragment instance shares.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

class CategoryPagerResetRunnable implements  Runnable {
    final CategoryPagerFragment fragment;

    CategoryPagerResetRunnable(CategoryPagerFragment categoryPagerFragment) {
        fragment = categoryPagerFragment;
    }

    @Override
    public void run() {
        fragment.attachScrollListener();
        CategoryPagerFragment.deferScrollListener = false;
    }
}

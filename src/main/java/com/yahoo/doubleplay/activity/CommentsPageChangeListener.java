/*
 * Refreshes the comment list whenever the comments pager settles on a page, by telling the current
 * fragment's expandable adapter that its data changed. Scroll position and scroll state events are
 * ignored.
 */
package com.yahoo.doubleplay.activity;

import android.support.v4.view.ViewPager;

import com.yahoo.doubleplay.adapter.CommentsPagerAdapter;
import com.yahoo.doubleplay.adapter.slideshow.CommentExpandableAdapter;
import com.yahoo.doubleplay.fragment.CommentsFragment;

class CommentsPageChangeListener implements ViewPager.OnPageChangeListener {

    final CommentsActivity activity;
    final CommentsPagerAdapter pagerAdapter;

    CommentsPageChangeListener(final CommentsActivity activity, final CommentsPagerAdapter pagerAdapter) {
        this.activity = activity;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onPageScrolled(final int i, final float v, final int i1) {
        //Ignore me
    }

    @Override
    public void onPageSelected(final int i) {
        // Each level is null-checked: CommentsPagerAdapter keeps its current fragment null until
        // the pager first asks for a page, and the fragment's adapter may also be null.
        if (null != pagerAdapter) {
            final CommentsFragment currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment != null) {
                final CommentExpandableAdapter adapter = currentFragment.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(final int i) {
        //Ignore me
    }
}

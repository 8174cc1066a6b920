/*
 * Jumps the pager to the tapped tab's page without a smooth scroll, scrolls the strip to that tab,
 * then logs the page title as a category click, so the adapter must return a title.
 */
package com.yahoo.mobile.common.views;

import android.view.View;

import com.yahoo.mobile.common.tracking.StreamAnalytics;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.viewPager.setCurrentItem(position, false);
        strip.scrollToCurrentTab();
        StreamAnalytics.logStreamCategoryClick(strip.viewPager.getAdapter().getPageTitle(position).toString());
    }
}
